package time

/**
 * Subclasses pass the unit of their readings, such as NANOSECONDS for nanoTime.
 */
public abstract class AbstractTimeSource constructor(unit: TimeUnit) {
    /** A [TimeMark] started at a reading of a time source, shifted by an offset. */
    class MonotonicTimeMark(
        startedAt: Long,
        timeSource: AbstractTimeSource,
        offset: Duration
    ) : TimeMark()
}
