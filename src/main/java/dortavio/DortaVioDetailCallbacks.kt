package dortavio

import com.elravia.elravia.presentation.dancer.zoom_class_detail.DortaVioDetailFragment
import com.r0adkll.slidr.model.SlidrListener

class DortaVioDetailCallbacks(
    private val fragment: DortaVioDetailFragment
) : SlidrListener {

    override fun onSlideStateChanged(state: Int) = Unit

    override fun onSlideChange(percent: Float) = Unit

    override fun onSlideOpened() = Unit

    /**
     * Only a closed slide reacts, dismissing the fragment and returning true; the others do nothing.
     */
    override fun onSlideClosed(): Boolean {
        fragment.dismiss()
        return true
    }
}
