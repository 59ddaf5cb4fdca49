/*
 * Pairs a pointer position with the time in milliseconds at which it was recorded.
 */
package app.velocity

import androidx.compose.ui.geometry.Offset

data class PointAtTime(val point:Offset, val time:Long)
