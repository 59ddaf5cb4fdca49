/*
 * Drives one of four kinds of target from a single ValueAnimator update listener. Each constructor
 * fixes kind and target together, and onAnimationUpdate casts target back to the type that kind
 * selects, so the two must stay paired. The animated value must be a Float for kinds 0 and 1 and
 * an Int for a plain View, which receives it as its layout width.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.updateLayoutParams
import com.elravia.cli_player.views.CircleClipTapView
import com.google.android.exoplayer2.ui.DefaultTimeBar

class MultiTargetAnimatorListener : ValueAnimator.AnimatorUpdateListener {
    // Selects which kind of target the animated value is applied to
    val kind: Int
    val target: Any

    constructor(circleClipTapView: CircleClipTapView) {
        kind = 0
        target = circleClipTapView
    }

    constructor(update: (Float) -> Unit) {
        kind = 1
        target = update
    }

    /**
     * DefaultTimeBar is also a View; Kotlin picks this more specific overload when the argument's
     * static type is DefaultTimeBar, so it gets kind 2 rather than 3.
     */
    constructor(view: DefaultTimeBar) {
        kind = 2
        target = view
    }

    constructor(view: View) {
        kind = 3
        target = view
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                val circleClipTapView = target as CircleClipTapView
                val floatValue = valueAnimator.animatedValue as Float
                val dimension = circleClipTapView.minRadius
                // Linear interpolation from minRadius to maxRadius: with minRadius 10, maxRadius
                // 50 and value 0.5, currentRadius becomes 30.
                circleClipTapView.currentRadius = ((circleClipTapView.maxRadius - dimension) * floatValue) + dimension
                circleClipTapView.invalidate()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val update = target as (Float) -> Unit
                update(valueAnimator.animatedValue as Float)
            }
            2 -> {
                // The time bar's scrubber scale is private to ExoPlayer; the bar is redrawn.
                val view = target as DefaultTimeBar
                view.invalidate()
            }
            else -> (target as View).updateLayoutParams { width = valueAnimator.animatedValue as Int }
        }
    }
}
