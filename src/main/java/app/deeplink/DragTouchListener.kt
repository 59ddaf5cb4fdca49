package app.deeplink

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Tells onDragChanged whether the parent may take the gesture: not from touch down, again once
 * the finger moves past the threshold or lifts. It never consumes events, since it always returns
 * false.
 */
class DragTouchListener(
    private val onDragChanged: (parentMayIntercept: Boolean) -> Unit
) : RecyclerView.OnItemTouchListener {

    private var lastTouchY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = e.y
                // Keeps the parent from intercepting until the finger moves past the threshold or
                // lifts.
                rv.parent.requestDisallowInterceptTouchEvent(true)
                onDragChanged(false)
            }

            MotionEvent.ACTION_MOVE -> {
                // Distance from the down point, not the last move; lastTouchY updates only on
                // down, so 160 px total counts.
                val deltaY = abs(e.y - lastTouchY)
                if (deltaY > DRAG_THRESHOLD) {
                    rv.parent.requestDisallowInterceptTouchEvent(false)
                    onDragChanged(true)
                }
            }

            MotionEvent.ACTION_UP -> {
                rv.parent.requestDisallowInterceptTouchEvent(false)
                onDragChanged(true)
            }
        }
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    companion object {
        /**
         * In pixels, compared against the absolute vertical distance.
         */
        private const val DRAG_THRESHOLD = 150f
    }
}
