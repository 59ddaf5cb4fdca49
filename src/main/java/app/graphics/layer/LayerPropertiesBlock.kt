/*
 * Applies a LayerProperties snapshot to a DrawScope, treating NaN in any field as unset so that
 * setter is skipped. Pivot and scale are handled in pairs: if either axis is set, both axes are
 * written, and the unset one falls back to 0.5 for pivot or 1 for scale. The remaining fields are
 * written one by one: rotations, then translations, elevation and alpha.
 */
package app.graphics.layer

import brush.DrawScope
import brush.TransformOrigin

internal class LayerPropertiesBlock(private val layerProperties: LayerProperties) :
    Function1<DrawScope, Unit> {

    override fun invoke(scope: DrawScope): Unit =
        with(scope) {
            // For example, pivotX = 0.2 with pivotY = NaN gives TransformOrigin(0.2, 0.5), while
            // both NaN leaves the origin untouched.
            if (!layerProperties.pivotX.isNaN() || !layerProperties.pivotY.isNaN()) {
                setTransformOrigin(
                    TransformOrigin(
                        if (layerProperties.pivotX.isNaN()) {
                            0.5f
                        } else {
                            layerProperties.pivotX
                        },
                        if (layerProperties.pivotY.isNaN()) {
                            0.5f
                        } else {
                            layerProperties.pivotY
                        }
                    )
                )
            }
            if (!layerProperties.rotationX.isNaN()) {
                rotationX(layerProperties.rotationX)
            }
            if (!layerProperties.rotationY.isNaN()) {
                rotationY(layerProperties.rotationY)
            }
            if (!layerProperties.rotationZ.isNaN()) {
                rotationZ(layerProperties.rotationZ)
            }
            if (!layerProperties.translationX.isNaN()) {
                translationX(layerProperties.translationX)
            }
            if (!layerProperties.translationY.isNaN()) {
                translationY(layerProperties.translationY)
            }
            if (!layerProperties.shadowElevation.isNaN()) {
                shadowElevation(layerProperties.shadowElevation)
            }
            // For example, scaleX = 2 with scaleY = NaN writes scaleX 2 and scaleY 1.
            if (!layerProperties.scaleX.isNaN() || !layerProperties.scaleY.isNaN()) {
                scaleX(if (layerProperties.scaleX.isNaN()) 1f else layerProperties.scaleX)
                scaleY(if (layerProperties.scaleY.isNaN()) 1f else layerProperties.scaleY)
            }
            if (!layerProperties.alpha.isNaN()) {
                alpha(layerProperties.alpha)
            }
        }
}
