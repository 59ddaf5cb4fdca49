/*
 * Shows instructors as cards in a RecyclerView and lists changes through IdDiffCallback, which
 * matches rows by id. Every holder gets the same onItemClick, which calls back with the clicked
 * view's id and the row position. That id decides between opening the instructor and toggling the
 * favourite. Subclasses can override resizeItem to change each card's size once, when its holder
 * is created.
 */
package com.elravia.elravia.app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.viewbindings.ItemCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Instructor
import viewholder.InstructorViewHolder

/**
 * A row of instructor cards. A card click reports the id; a heart click flips the item's favourite
 * state in place, reports the new state and redraws the card. Subclasses size the cards.
 */
open class InstructorListAdapter(
    private val onInstructorClick: (Int) -> Unit,
    private val onFavoriteClick: (Int, Boolean) -> Unit
) : ListAdapter<Instructor, InstructorViewHolder>(IdDiffCallback { it.id }) {

    // Reading gives the adapter's current list; writing hands a new list to submitList, which
    // diffs it and updates the rows.
    var items: List<Instructor>
        get() = currentList
        set(value) = submitList(value)

    // Ignores positions outside the list, such as -1 for a holder no longer in place: with 3
    // items, 2 is handled and 3 is ignored.
    private val onItemClick: (Int, Int) -> Unit = { viewId, position ->
        if (position in 0 until itemCount) {
            val item = getItem(position)
            when (viewId) {
                R.id.cl_item_instructor_card -> onInstructorClick(item.id)
                R.id.iv_item_instructor_favorite -> {
                    // Flips the flag on the object held in currentList rather than sending a new
                    // list. notifyItemChanged then makes the row bind again and show the new
                    // heart.
                    item.isFavored = !item.isFavored
                    onFavoriteClick(item.id, item.isFavored)
                    notifyItemChanged(position)
                }
            }
        }
    }

    open fun resizeItem(parent: ViewGroup, binding: ItemCardBinding) {}

    // resizeItem runs on the new views before they go into the holder, so every card of this
    // adapter is sized the same way.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructorViewHolder {
        val binding = ItemCardBinding.inflateInstructor(LayoutInflater.from(parent.context), parent, false)
        resizeItem(parent, binding)
        return InstructorViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: InstructorViewHolder, position: Int) = holder.bindInstructor(getItem(position))
}
