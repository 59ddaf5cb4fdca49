/*
 * Bundles a velocity in pixels per second with a confidence, plus the time span and position
 * change between the oldest and newest samples behind it.
 */
package app.velocity

import androidx.compose.ui.geometry.Offset

data class VelocityEstimate(
                            val pixelsPerSecond:Offset,
                            val confidence:Float,
                            val durationMillis:Long,
                            val offset:Offset
) {
    companion object {
        val DEFAULT = VelocityEstimate(
            pixelsPerSecond = Offset.Zero,
            confidence = 1f,
            durationMillis = 0L,
            offset = Offset.Zero
        )
    }
}
