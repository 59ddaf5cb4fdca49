/*
 * Supplies locales from the Android system. locales() wraps each entry of the default LocaleList
 * as a JavaLocale, keeping its order, and forLanguageTag parses a single tag.
 */
package locale

import android.os.LocaleList
import java.util.Locale

class AndroidLocaleList : PlatformLocaleList {
    override fun locales(): List<PlatformLocale> = mutableListOf<PlatformLocale>().also { list ->
        val androidLocaleList = LocaleList.getDefault()
        repeat(androidLocaleList.size()) {
            list.add(JavaLocale(androidLocaleList[it]))
        }
    }

    override fun forLanguageTag(languageTag: String): PlatformLocale = JavaLocale(Locale.forLanguageTag(languageTag))
}
