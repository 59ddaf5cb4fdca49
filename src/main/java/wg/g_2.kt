package wg

import kotlin.reflect.KProperty

/**
 * Declares no members of its own and only joins h_2 and KProperty.
 */
public interface g_2<T, V> : h_2<T, V>, KProperty<V>
