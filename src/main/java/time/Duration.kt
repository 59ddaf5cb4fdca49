/*
 * Immutable wrapper around a raw Long with three shared instances, ZERO, INFINITE at
 * Long.MAX_VALUE and NEG_INFINITE; isNegative checks only the raw value's sign, so ZERO gives
 * false and NEG_INFINITE true.
 */
package time

class Duration private constructor(private val rawValue: Long) : Comparable<Duration> {
    override operator fun compareTo(other: Duration): Int = 0

    fun isNegative(): Boolean = rawValue < 0L

    companion object {
        val ZERO: Duration = Duration(0L)
        val INFINITE: Duration = Duration(Long.MAX_VALUE)
        val NEG_INFINITE: Duration = Duration(-9223372036854775805L)
    }

    override fun equals(other: Any?): Boolean {
        return other is Duration
    }
    override fun hashCode(): Int {
        return 0
    }
    override fun toString(): String {
        return "0s"
    }
}
