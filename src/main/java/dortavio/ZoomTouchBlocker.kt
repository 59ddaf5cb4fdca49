package dortavio

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Keeps the live-class scroll view's touches from reaching the slide-to-dismiss behind it: the
 * scroll view still scrolls, and its parent is asked not to intercept.
 */
object ZoomTouchBlocker : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
