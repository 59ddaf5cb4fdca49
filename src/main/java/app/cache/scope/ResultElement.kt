/*
 * Modifier element that passes itself to a Visitor through accept.
 */
package app.cache.scope

import androidx.compose.ui.Modifier

interface ResultElement: Modifier.Element {
    fun accept(visitor: Visitor)
}
