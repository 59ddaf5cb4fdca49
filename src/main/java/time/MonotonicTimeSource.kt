package time

/**
 * The time source whose readings come from [System.nanoTime].
 */
object MonotonicTimeSource : AbstractTimeSource(TimeUnit.NANOSECONDS) {
    /**
     * This text matches MonotonicClock.toString, so both print the same.
     */
    override fun toString(): String {
        return "TimeSource(System.nanoTime())"
    }
}
