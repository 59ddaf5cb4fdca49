package wg

public interface j_2 : a_2 {
    public fun b(): Boolean

    public fun d(): d_2

    /**
     * Kotlin List is read-only, so callers cannot add k_2 entries through it.
     */
    public fun a(): List<k_2>
}
