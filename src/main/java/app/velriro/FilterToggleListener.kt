package app.velriro

import android.widget.CompoundButton
import app.filter.FilterOption
import com.elravia.elravia.presentation.dancer.class_filter.VelriRoFragment

/**
 * The single on/off filters of the sheet: 0 is bookmarked classes, any other code taken classes.
 * A toggle goes the same way as a chosen option.
 */
class FilterToggleListener(
    private val fragment: VelriRoFragment,
    private val action: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val option = if (action == 0) {
            FilterOption.Bookmarked(isSelected = isChecked)
        } else {
            FilterOption.TakenClasses(isSelected = isChecked)
        }
        OptionSelectedAction(fragment).invoke(option)
    }
}
