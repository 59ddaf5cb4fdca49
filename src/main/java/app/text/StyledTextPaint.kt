package app.text

import android.text.TextPaint
import colors.ColorConverter
import geometry.ShadowOffsets
import brush.ColorValues
import brush.Shadow
import androidx.compose.ui.text.style.TextDecoration

/**
 * TextPaint that applies decoration, color and shadow only when they change.
 */
class StyledTextPaint(flags: Int, density: Float) : TextPaint(flags) {

    init {
        this.density = density
    }

    var textDecoration: TextDecoration? = TextDecoration.None
        set(textDecoration) {
            // Null is treated as None, and an unchanged value skips the paint updates.
            val value = textDecoration ?: TextDecoration.None
            if (field == value) return
            field = value
            isUnderlineText = value.contains(TextDecoration.Underline)
            isStrikeThruText = value.contains(TextDecoration.LineThrough)
        }

    fun setTextColor(value: Long) {
        // An unspecified color leaves the current paint color in place.
        if (value != ColorValues.unspecified) {
            val argb = ColorConverter.toArgb(value)
            if (color != argb) color = argb
        }
    }

    var shadow: Shadow? = Shadow.None
        set(shadow) {
            val value = shadow ?: Shadow.None
            if (field == value) return
            field = value
            // None clears the shadow layer rather than drawing one with zero values.
            if (value == Shadow.None) {
                clearShadowLayer()
            } else {
                setShadowLayer(
                    value.blurRadius,
                    ShadowOffsets.x(value.offset),
                    ShadowOffsets.y(value.offset),
                    ColorConverter.toArgb(value.color)
                )
            }
        }
}
