/*
 * Draws a string, upper-cased and centred on a filled circle, into a square bitmap whose size
 * comes from a dimension resource, and returns it as a BitmapDrawable. The background defaults to
 * cli_primary and the text to white.
 */
package app.deeplink

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.elravia.elravia.R

/**
 * Simple class to generate a Bitmap for a text Char
 */
class LetterAvatar {
    companion object {
        fun createLetterAvatar(
            context: Context,
            sizeRes: Int,
            textSizeRes: Int,
            text: String,
            backgroundColorRes: Int = R.color.cli_primary,
            textColor: Int = Color.WHITE
        ): BitmapDrawable {
            // The whole string is upper-cased and drawn, not just its first character.
            val characterString = text.uppercase()
            val size = context.getResources().getDimensionPixelSize(sizeRes)
            val frameRect = Rect(0, 0, size, size)
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            val textPaint = TextPaint()
            textPaint.setAntiAlias(true)
            textPaint.setTextSize(context.getResources().getDimensionPixelSize(textSizeRes).toFloat())
            textPaint.setColor(textColor)

            val backgroundPaint = Paint()
            backgroundPaint.setAntiAlias(true)
            backgroundPaint.setColor(ContextCompat.getColor(context, backgroundColorRes))

            // textBounds starts as the full frame, then right and bottom are overwritten with the
            // text's width and height. After that, only left and top are used, as the offsets that
            // centre the text. For example, with size 100, width 30 and height 40, left becomes 35
            // and top becomes 30.
            val textBounds = RectF(frameRect)
            textBounds.right = textPaint.measureText(characterString)
            textBounds.bottom = textPaint.descent() - textPaint.ascent()
            textBounds.left += (frameRect.width() - textBounds.right) / 2.0f
            textBounds.top += (frameRect.height() - textBounds.bottom) / 2.0f

            // The circle is inscribed in the square. The corners stay transparent because a new
            // ARGB_8888 bitmap starts with all pixels transparent.
            val radius = size / 2F
            canvas.drawCircle(radius, radius, radius, backgroundPaint)
            // Ascent is negative, so the baseline is top minus ascent, which puts the text's top
            // edge at textBounds.top. For example, top 30 and ascent -32 give a baseline of 62.
            canvas.drawText(characterString, textBounds.left, textBounds.top - textPaint.ascent(), textPaint)

            return BitmapDrawable(context.getResources(), bitmap)
        }
    }
}
