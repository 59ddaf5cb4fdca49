/*
 * Decides how wide each row is in the instructor detail grid by comparing an item's view type with
 * the view type of a class card sampled near the end of the concat adapter.
 */
package com.elravia.elravia.presentation.dancer.instructor_detail

import loadstate.HeaderAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import ixsabex.VideoCardAdapter

class InstructorDetailSpanSizeLookup(
    private val classesAdapter: VideoCardAdapter,
    private val spanCount: Int,
    private val footerAdapter: HeaderAdapter,
    private val concatAdapter: ConcatAdapter
) : GridLayoutManager.SpanSizeLookup() {

    // Class cards take a single span; every other item spans the full row
    override fun getSpanSize(position: Int): Int {
        // With no class cards loaded, every item spans the full row.
        if (classesAdapter.itemCount == 0) {
            return spanCount
        } else {
            val hasFooter = footerAdapter.itemCount > 0
            // The last concat item, or the one before it when the footer has items, is taken as a
            // class card; for example, 12 items and no footer samples position 11.
            val classesPosition = concatAdapter.itemCount - if (hasFooter) 2 else 1
            val classesViewType = concatAdapter.getItemViewType(classesPosition)
            val isClass = concatAdapter.getItemViewType(position) == classesViewType && (position != concatAdapter.itemCount || !hasFooter)
            return if (isClass) 1 else spanCount
        }
    }
}
