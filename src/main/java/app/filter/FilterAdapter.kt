/*
 * Shows a list of FilterOption values as toggle buttons labelled with each option's displayName.
 * Every holder gets one listener wired to the adapter's onOptionSelected lambda. That lambda
 * writes the new checked state into the list item and passes the item to the constructor callback.
 * Binding restores the stored state with the listener detached, so only user toggles reach the
 * callback.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ToggleButton

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.elravia.elravia.databinding.ItemFilterOptionBinding

import com.elravia.elravia.R

class FilterAdapter(
    onFilterOptionChanged: (FilterOption) -> Unit
) : ListAdapter<FilterOption, FilterAdapter.FilterViewHolder>(DIFF_CALLBACK) {

    /**
     * The checked listener is made once per holder; each bind detaches it while restoring the state.
     */
    inner class FilterViewHolder(val binding: ItemFilterOptionBinding,onOptionSelected: (Int,Boolean) -> Unit ) : RecyclerView.ViewHolder(binding.root) {
        val checkedListener = OptionCheckedListener(onOptionSelected,this)
        init {
            binding.tbFilterOption.setOnCheckedChangeListener(checkedListener)
        }
    }

    /**
     * The holder's listener supplies the position and state. The item in the current list is
     * changed in place before it is handed on, and a position outside the list makes getItem
     * throw.
     */
    val onOptionSelected: (Int, Boolean) -> Unit = { position, isChecked ->
        val option = getItem(position)
        option.isSelected = isChecked
        onFilterOptionChanged(option)
    }
    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val option = getItem(position)
        with(holder.binding.tbFilterOption) {
            // Setting textOn and textOff as well keeps the label the same in either state.
            textOff = option.displayName
            textOn = option.displayName
            text = option.displayName
            // The listener installed in FilterViewHolder is detached while isChecked is restored.
            setOnCheckedChangeListener(null)
            isChecked = option.isSelected
            setOnCheckedChangeListener(holder.checkedListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_option, parent, false)
        // Fails early, naming the missing ID's resource, when the layout lacks the toggle.
        val button = ViewBindings.findChildViewById<ToggleButton>(view, R.id.tb_filter_option)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tb_filter_option)
            )
        val binding = ItemFilterOptionBinding.bind(view)
        return FilterViewHolder(binding, onOptionSelected)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = FilterDiffCallback(0) as DiffUtil.ItemCallback<FilterOption>
    }
}
