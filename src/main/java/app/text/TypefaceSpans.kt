/*
 * Wraps a Typeface in a TypefaceSpan through the constructor that takes a Typeface.
 */
package app.text

import android.graphics.Typeface
import android.text.style.TypefaceSpan

object TypefaceSpans {
    fun createTypefaceSpan(typeface: Typeface): TypefaceSpan =
        TypefaceSpan(typeface)
}
