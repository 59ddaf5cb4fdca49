/*
 * A slide listener that ignores slide state and progress, dismisses the container fragment when
 * the slide closes, and reports that by returning true.
 */
package app.classdetail

import com.elravia.elravia.presentation.dancer.class_detail.ClassDetailContainerFragment
import com.r0adkll.slidr.model.SlidrListener

internal class ClassDetailSheetCallback(
    private val fragment: ClassDetailContainerFragment
) : SlidrListener {

    override fun onSlideStateChanged(state: Int) {
    }

    override fun onSlideChange(percent: Float) {
    }

    override fun onSlideOpened() {
    }

    override fun onSlideClosed(): Boolean {
        fragment.dismiss()
        return true
    }

}
