/*
 * Sets the show-classes button text to a plural string chosen and formatted by the class count.
 */
package app.velriro

import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.class_filter.VelriRoFragment

class ShowClassesButtonUpdater(
    private val fragment: VelriRoFragment
) : Function1<Int, Unit> {

    override fun invoke(numClasses: Int) {
        // The count serves as both plural selector and format argument, so 1 picks the singular
        // form. Without a context the label is null.
        val label = fragment.context?.resources?.getQuantityString(
            R.plurals.label_show_classes,
            numClasses,
            numClasses
        )
        fragment.bindingView.btnVelriRo
            .text = label
    }
}
