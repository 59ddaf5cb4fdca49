/*
 * Adapts a java.util.Locale to PlatformLocale and reads its tag and country on each access.
 */
package locale

import java.util.Locale

class JavaLocale(val locale: Locale) : PlatformLocale {
    override val languageTag: String
        get() = locale.toLanguageTag()
    override val country: String
        get() = locale.country
}
