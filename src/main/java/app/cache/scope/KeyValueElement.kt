/*
 * Modifier element that pairs a KeyImpl key with a value of the same type.
 */
package app.cache.scope

import androidx.compose.ui.Modifier

interface KeyValueElement<out T>: Modifier.Element {

    val key: KeyImpl<T>

    val value: T
}
