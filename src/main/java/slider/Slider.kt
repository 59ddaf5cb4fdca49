package slider

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import sliderconfig.SliderConfig
import sliderconfig.SliderInterface

/** Slide-to-dismiss: the view is put in a panel that the member drags down to close. */
object Slider {
    /** Puts [view] in a slider panel at the same place in its parent. */
    fun replace(view: View, config: SliderConfig): SliderInterface {
        val parent = view.parent as ViewGroup
        val index = parent.indexOfChild(view)
        val params = view.layoutParams
        parent.removeView(view)
        val panel = SliderPanel(view.context, config)
        panel.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        parent.addView(panel, index, params)
        return panel
    }
}

/** Its child follows vertical drags downward; released past a third of the height it closes. */
@SuppressLint("ViewConstructor")
private class SliderPanel(context: Context, private val config: SliderConfig) : FrameLayout(context), SliderInterface {
    private var locked = false

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, DragCallback())

    private inner class DragCallback : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = !locked

        override fun getViewVerticalDragRange(child: View) = height

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = top.coerceIn(0, height)

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            config.listener?.onSlideChange(1f - top.toFloat() / height)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val close = releasedChild.top > height / 3
            dragHelper.settleCapturedViewAt(0, if (close) height else 0)
            invalidate()
        }

        override fun onViewDragStateChanged(state: Int) {
            config.listener?.onSlideStateChanged(state)
            if (state == ViewDragHelper.STATE_IDLE) {
                val top = getChildAt(0)?.top ?: 0
                if (top == 0) config.listener?.onSlideOpened() else if (top >= height) config.listener?.onSlideClosed()
            }
        }
    }

    override fun lock() {
        dragHelper.abort()
        locked = true
    }

    override fun unlock() {
        dragHelper.abort()
        locked = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        !locked && dragHelper.shouldInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (locked) return false
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }
}
