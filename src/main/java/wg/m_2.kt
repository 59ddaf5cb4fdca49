/*
 * Kotlin's four declaration visibilities, matching the public, protected, internal and private
 * modifiers.
 */
package wg

public enum class m_2 {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;
}
