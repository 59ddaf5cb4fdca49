package app.classdetail

import com.elravia.elravia.presentation.dancer.class_detail.ClassDetailContainerFragment

internal class ClassDetailSheetCallback(
    private val fragment: ClassDetailContainerFragment
) : vf.c_2 {

    override fun a(figure: Int) {
    }

    override fun b(energy: Float) {
    }

    override fun c() {
    }

    /**
     * Only this override acts: it dismisses the fragment and always returns true.
     */
    override fun d(): Boolean {
        fragment.dismiss()
        return true
    }

}
