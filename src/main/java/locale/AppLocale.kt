package locale

/**
 * A locale backed by a [PlatformLocale].
 */
class AppLocale(
    val platformLocale: PlatformLocale
) {
    /**
     * Returns the BCP47 based language tag for the locale.
     */
    val languageTag: String
        get() = platformLocale.languageTag

    /**
     * Two locales are equal when their language tags match, whatever the platform wrappers are.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AppLocale) return false

        if (this === other) return true
        return languageTag == other.languageTag
    }

    /**
     * Hashes the same tag that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int = languageTag.hashCode()

    override fun toString(): String = languageTag
}
