// Part of the Slidr stand-in (see ../Slidr.kt).
package com.r0adkll.slidr.model

/** How a slide-to-dismiss behaves: its direction, the share of the view to pass, its listener. */
class SlidrConfig private constructor(
    val position: SlidrPosition,
    val distanceThreshold: Float,
    val listener: SlidrListener?,
) {
    class Builder {
        private var position = SlidrPosition.LEFT
        private var distanceThreshold = 0.25f
        private var listener: SlidrListener? = null

        fun position(position: SlidrPosition) = apply { this.position = position }
        fun distanceThreshold(threshold: Float) = apply { distanceThreshold = threshold }
        fun listener(listener: SlidrListener) = apply { this.listener = listener }
        fun build() = SlidrConfig(position, distanceThreshold, listener)
    }
}
