/*
 * Declares a mutable set of paint settings (color, alpha, shader, filtering, blending, stroke and
 * font smoothing) next to the Android Paint, which is exposed read-only as nativePaint.
 */
package brush

import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter

interface PaintState {

    var color: Long

    var alpha: Float

    var shader: Shader?

    var filterQuality: Int

    var colorFilter: ColorFilter?

    var blendMode: BlendMode

    var strokeWidth: Float

    var strokeMiter: Float

    var strokeJoin: Int

    var style: Int

    var fontSmoothing: Int

    val nativePaint: Paint
}
