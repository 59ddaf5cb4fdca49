package dortavio

import com.elravia.elravia.presentation.dancer.zoom_class_detail.DortaVioDetailFragment
import vf.c_2

class DortaVioDetailCallbacks(
    private val fragment: DortaVioDetailFragment
) : c_2 {

    override fun a(i: Int) = Unit

    override fun b(f: Float) = Unit

    override fun c() = Unit

    /**
     * Only d() reacts, dismissing the fragment and returning true. a, b and c do nothing.
     */
    override fun d(): Boolean {
        fragment.dismiss()
        return true
    }
}
