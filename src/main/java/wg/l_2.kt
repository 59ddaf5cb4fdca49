/*
 * Three variance kinds: INVARIANT, consumer-only IN, producer-only OUT.
 */
package wg

public enum class l_2 {
    INVARIANT,

    IN,

    OUT,
}
