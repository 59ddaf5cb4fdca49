package instructordetail

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Keeps the instructor's list touches from reaching the slide-to-dismiss behind it while it scrolls. */
class ItemTouchConsumer : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (rv.canScrollVertically(-1)) rv.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
