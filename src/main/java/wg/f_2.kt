package wg

/**
 * isSuspend overrides a declaration inherited from a parent interface. The other flags are new
 * here.
 */
public interface f_2<R> : b_2<R>, eg.c_2<R> {
    /**
     * true if this function is inline.
     */
    public val isInline: Boolean

    /**
     * true if this function is external.
     */
    public val isExternal: Boolean

    /**
     * true if this function is operator.
     */
    public val isOperator: Boolean

    /**
     * true if this function is infix.
     */
    public val isInfix: Boolean

    /**
     * true if this function is suspending.
     */
    public override val isSuspend: Boolean
}
