/*
 * A grid layout manager for the instructor detail list that keeps the given span count and
 * installs a span lookup built from the concat, classes and footer adapters.
 */
package com.elravia.elravia.presentation.dancer.instructor_detail

import loadstate.HeaderAdapter
import android.content.Context
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import ixsabex.VideoCardAdapter

class InstructorDetailLayoutManager(
    context: Context,
    spanCount: Int,
    concatAdapter: ConcatAdapter,
    classesAdapter: VideoCardAdapter,
    footerAdapter: HeaderAdapter
) :
    GridLayoutManager(context, spanCount) {

    init {
        spanSizeLookup =
            InstructorDetailSpanSizeLookup(classesAdapter, spanCount, footerAdapter, concatAdapter)
    }
}
