package wg

public interface c_2<T> : e_2, a_2, d_2 {
    public fun c(): String

    /**
     * Takes a nullable Any, so callers may pass null or any type.
     */
    public fun e(value: Any?): Boolean
    public override fun hashCode(): Int
}
