/*
 * Supplies locales from plain Java: the list holds only the JVM default locale, and tags are
 * parsed with Locale.forLanguageTag.
 */
package locale

import java.util.Locale

class JavaLocaleList : PlatformLocaleList {
    override fun locales(): List<PlatformLocale> = listOf<PlatformLocale>(JavaLocale(Locale.getDefault()))

    override fun forLanguageTag(languageTag: String): PlatformLocale = JavaLocale(Locale.forLanguageTag(languageTag))
}
