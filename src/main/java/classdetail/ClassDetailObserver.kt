package classdetail

import androidx.lifecycle.Observer
import com.elravia.elravia.presentation.dancer.class_detail.ClassDetailContainerFragment

/**
 * The container's events, told apart by code: 0 back a page (closing on the first), 1 close,
 * 2 whether the page is scrolled to its top (only then can the dialog be dragged away), 3 the
 * pages after the selected one were dropped.
 */
class ClassDetailObserver(
    private val fragment: ClassDetailContainerFragment,
    private val code: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) = with(fragment) {
        when (code) {
            0 -> if (bindingView.vpClassDetail.currentItem > 0) bindingView.vpClassDetail.currentItem -= 1 else dismiss()
            1 -> dismiss()
            2 -> if (value == true) slidrController.unlock() else slidrController.lock()
            else -> pagerAdapter.notifyDataSetChanged()
        }
    }
}
