/*
 * Wraps one nullable value in a holder that prints as Empty[value]; the lock package uses it for
 * its locked and unlocked states.
 */
package lock

internal class Empty(@JvmField val value: Any?) {
    override fun toString(): String = "Empty[$value]"
}
