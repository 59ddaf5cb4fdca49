/*
 * Applies Compose text styles to a platform TextPaint: decoration, color and shadow each map onto
 * the paint's own flags or shadow layer. Each setter returns early when nothing changes, which
 * leaves the paint untouched.
 */
package app.text

import android.text.TextPaint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration

class StyledTextPaint(flags: Int, density: Float) : TextPaint(flags) {

    init {
        this.density = density
    }

    /**
     * null is stored as TextDecoration.None, and a combined decoration turns on both underline and
     * strike-through.
     */
    var textDecoration: TextDecoration? = TextDecoration.None
        set(textDecoration) {
            val value = textDecoration ?: TextDecoration.None
            if (field == value) return
            field = value
            isUnderlineText = value.contains(TextDecoration.Underline)
            isStrikeThruText = value.contains(TextDecoration.LineThrough)
        }

    fun setTextColor(value: Long) {
        // An unspecified color leaves the current paint color as it is.
        if (value != Color.Unspecified.value.toLong()) {
            val argb = Color(value.toULong()).toArgb()
            if (color != argb) color = argb
        }
    }

    var shadow: Shadow? = Shadow.None
        set(shadow) {
            val value = shadow ?: Shadow.None
            if (field == value) return
            field = value
            if (value == Shadow.None) {
                clearShadowLayer()
            } else {
                // A blur radius of 0 would remove the platform shadow layer, so Float.MIN_VALUE is
                // passed to keep a sharp shadow.
                setShadowLayer(
                    if (value.blurRadius == 0f) Float.MIN_VALUE else value.blurRadius,
                    value.offset.x,
                    value.offset.y,
                    value.color.toArgb()
                )
            }
        }
}
