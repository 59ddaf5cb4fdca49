/*
 * Applies an x/y offset to a LayerTarget; both coordinates default to 0.
 */
package app.graphics.layer

import app.crypto.idea.LayerTarget

internal interface OffsetApplier {
    fun applyOffset(target: LayerTarget, x: Float = 0f, y: Float = 0f)
}
