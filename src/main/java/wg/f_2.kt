package wg

import kotlin.reflect.KCallable

/**
 * isSuspend overrides a declaration inherited from a parent interface. The other flags are new
 * here.
 */
public interface f_2<R> : KCallable<R>, Function<R> {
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
