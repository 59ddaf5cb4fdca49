// The least-squares fit is internal to Compose UI.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.velocity

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.input.pointer.util.polyFitLeastSquares
import java.util.ArrayList
import kotlin.math.abs

/**
 * Capacity of the ring buffer of samples, and so the most samples one fit can use.
 */
private const val NUM_POINTS = 20
/**
 * Samples more than this many milliseconds older than the newest are left out of the fit.
 */
private const val HORIZON = 100f
/**
 * A gap above this between neighbouring samples ends the backward walk, as if the pointer had
 * paused there.
 */
private const val ASSUME_POINTER_MOVE_STOPPED_MILLIS = 40f
/**
 * Degree of the fitted polynomial; the velocity is read from its linear coefficient.
 */
private const val DEGREE_2_IMMEDIATE = 2

class VelocityTracker {

    private val points: Array<PointAtTime?> = arrayOfNulls(NUM_POINTS)
    /**
     * Slot of the newest sample. addPoint advances it before writing, so the first sample lands in
     * slot 1.
     */
    private var index = 0

    fun addPoint(
        timeMillis: Long,
        pos: Offset
    ) {
        index = (index + 1) % NUM_POINTS
        points[index] = PointAtTime(point = pos, time = timeMillis)
    }

    fun estimateVelocity(): Velocity {
        val pixelsPerSecond = computeCurrentVelocity().pixelsPerSecond
        return Velocity(pixelsPerSecond.x, pixelsPerSecond.y)
    }

    private fun computeCurrentVelocity():VelocityEstimate {
        val px = ArrayList<Float>()
        val py = ArrayList<Float>()
        val dt = ArrayList<Float>()
        var numPoints =0
        // A local copy, so walking backwards leaves the write position unchanged.
        var index = index
        var newestPoint = points[index]
        if (newestPoint == null) {
            return VelocityEstimate.DEFAULT
        }
        // Last accepted point, walking backwards from the newest one
        var oldestPoint: PointAtTime = newestPoint
        while (numPoints < NUM_POINTS) {
            val p = points[index] ?: break
            val age = (newestPoint.time - p.time).toFloat()
            val elapsedfromlast = abs(p.time - oldestPoint.time).toFloat()
            if (age > HORIZON || elapsedfromlast > ASSUME_POINTER_MOVE_STOPPED_MILLIS) {
                break
            }
            val pos = p.point
            px += pos.x
            py += pos.y
            // Times are stored relative to the newest sample, which sits at 0. For samples at 0,
            // 10 and 20 ms with x at 0, 5 and 10, dt is -20, -10, 0. The fit gives x = 10 + 0.5t,
            // and coefficient 1 times 1000 is 500 px/s.
            dt += -age
            if (index == 0) index = NUM_POINTS
            index--
            oldestPoint = p
            numPoints++
        }
        // With fewer than three samples the velocity is zero, though span and offset are still
        // reported.
        if (numPoints >= 3) {
            try {
                val lsqX = polyFitLeastSquares(
                    dt,
                    px,
                    DEGREE_2_IMMEDIATE
                )
                val lsqY = polyFitLeastSquares(
                    dt,
                    py,
                    DEGREE_2_IMMEDIATE
                )
                // Assume unit time is in ms, velocity is in units/sec
                val velocity = Offset(
                    lsqX.coefficients[1] * 1000,
                    lsqY.coefficients[1] * 1000
                )
                return VelocityEstimate(
                    pixelsPerSecond = velocity,
                    confidence = (lsqX.confidence * lsqY.confidence),
                    durationMillis = newestPoint.time - oldestPoint.time,
                    offset = newestPoint.point - oldestPoint.point
                )
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException from the fit yields DEFAULT, which drops span and
                // offset.
                return VelocityEstimate.DEFAULT
            }
        }
        return VelocityEstimate(
            pixelsPerSecond = Offset.Zero,
            confidence = 1f,
            durationMillis = newestPoint.time - oldestPoint.time,
            offset = newestPoint.point - oldestPoint.point
            )
    }

}
