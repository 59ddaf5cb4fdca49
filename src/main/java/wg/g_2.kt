package wg

/**
 * Declares no members of its own and only joins h_2 and i_2.
 */
public interface g_2<T, V> : h_2<T, V>, i_2<V>
