/*
 * Hands out time marks that record the current System.nanoTime reading against MonotonicTimeSource
 * with a zero offset.
 */
package time

internal object MonotonicClock {
    private val timeSource=MonotonicTimeSource

    fun markNow(): TimeMark = AbstractTimeSource.MonotonicTimeMark(System.nanoTime(), timeSource, Duration.ZERO)

    override fun toString(): String {
        return "TimeSource(System.nanoTime())"
    }
}
