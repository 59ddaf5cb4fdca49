package wg

import kotlin.reflect.KProperty

/**
 * Extends (T) -> V, so an instance can be invoked with one T.
 */
public interface h_2<T, V> : KProperty<V>, (T) -> V {
    /**
     * get the value of this property for [receiver].
     */
    public fun get(receiver: T): V

    public fun s(): a_2<T, V>

    public interface a_2<T, V> : f_2<V>, Function1<T, V>
}
