/*
 * Tells a RecyclerView list differ, by a fixed type code, whether two entries are the same item
 * and whether their shown content changed. DiffUtil asks areContentsTheSame only for pairs that
 * first pass areItemsTheSame. Each type code must match the kind of list it is given, because
 * every entry is cast and a wrong kind throws ClassCastException.
 */
package app.filter

import androidx.recyclerview.widget.DiffUtil
import com.elravia.elravia.domain.model.Category
import com.elravia.elravia.domain.model.ZoomVideo

// type 0 compares filter options, 1 compares categories, any other value compares videos
class FilterDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> {
                val i1 = oldItem as FilterOption
                val i2 = newItem as FilterOption
                // Two options of the same subtype compare displayName, isSelected and a key. The
                // key is id for Style, Category and Level, and value for Length, Bookmarked and
                // TakenClasses.
                if (i1 is FilterOption.Style && i2 is FilterOption.Style)
                    i1.displayName == i2.displayName && i1.id == i2.id && i1.isSelected == i2.isSelected
                else if (i1 is FilterOption.Category && i2 is FilterOption.Category)
                    i1.displayName == i2.displayName && i1.id == i2.id && i1.isSelected == i2.isSelected
                else if (i1 is FilterOption.Level && i2 is FilterOption.Level)
                    i1.displayName == i2.displayName && i1.id == i2.id && i1.isSelected == i2.isSelected
                else if (i1 is FilterOption.Length && i2 is FilterOption.Length)
                    i1.displayName == i2.displayName && i1.value == i2.value && i1.isSelected == i2.isSelected
                else if (i1 is FilterOption.Bookmarked && i2 is FilterOption.Bookmarked)
                    i1.displayName == i2.displayName && i1.value == i2.value && i1.isSelected == i2.isSelected
                else if (i1 is FilterOption.TakenClasses && i2 is FilterOption.TakenClasses)
                    i1.displayName == i2.displayName && i1.value == i2.value && i1.isSelected == i2.isSelected
                else i1.displayName == i2.displayName && i1.isSelected == i2.isSelected
            }
            // Only id and isFavored count for a category, so changes to other fields cause no
            // rebind.
            1 -> (oldItem as Category).id == (newItem as Category).id && oldItem.isFavored == newItem.isFavored
            // A live class is compared field by field.
            else -> (oldItem as ZoomVideo) == (newItem as ZoomVideo)
        }
    }


    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            // A filter option is the same item only when its own equality holds. Categories and
            // videos match by id alone.
            0 -> (oldItem as FilterOption) == (newItem as FilterOption)
            1 -> (oldItem as Category).id == (newItem as Category).id
            else -> (oldItem as ZoomVideo).id == (newItem as ZoomVideo).id
        }
    }

}
