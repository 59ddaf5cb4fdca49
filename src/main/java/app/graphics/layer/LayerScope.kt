/*
 * Holds per-layer state for a LayerScopeBase and resolves dimension values to whole pixels through
 * density.
 */
package app.graphics.layer

import app.text.CommonUtils

class LayerScope(private val density: Density) : LayerScopeBase() {

    lateinit var layoutDirection: LayoutDirection
    var packedState: Long = CommonUtils.createConstraintsWithDefaults(0, 0, 0, 0, 15) // pack 4 ints
    val pendingItems = mutableListOf<Any>()
    var needsUpdate = true
    val observers = mutableSetOf<LayerObserver>()

    /**
     * Dimension is rounded via density; Float truncates, so 2.9f gives 2; anything else, including
     * null, gives 0.
     */
    override fun resolveDimension(value: Any?): Int {
        return when (value) {
            is Dimension -> density.roundToPx(value.value)
            is Int -> value
            is Float -> value.toInt()
            else -> 0
        }
    }
}
