package app.filter

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView

/** Reports a toggle of the option at the holder's current position. */
class OptionCheckedListener(
    private val onOptionSelected: (Int, Boolean) -> Unit,
    private val holder: RecyclerView.ViewHolder
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A holder no longer bound to an item reports nothing.
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) onOptionSelected(position, isChecked)
    }
}
