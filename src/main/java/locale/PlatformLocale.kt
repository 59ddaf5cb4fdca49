package locale

/**
 * Interface for platform Locale implementation.
 */
interface PlatformLocale {
    /**
     * [languageTag] implementation.
     */
    val languageTag: String

    /**
     * [country] implementation.
     */
    val country: String
}
