/*
 * Shows a named group of filter options as wrapping items in a RecyclerView, with a label counting
 * how many are selected. The section name comes from the view's styled attributes. setOptions
 * feeds the adapter and recounts selections. Selections reported back through onFilterSelected
 * reach whichever listener the host has set.
 */
package com.elravia.elravia.common.view.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.filter.FilterAdapter
import app.filter.FilterItemDecoration
import app.filter.FilterOption
import app.filter.FilterSelectionHandler
import com.elravia.elravia.R
import com.elravia.elravia.databinding.ViewVideoFiltersSectionLayoutBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Custom view for displaying a section of video filters.
 */
class VideoFiltersSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val binding: ViewVideoFiltersSectionLayoutBinding

    lateinit var filterAdapter: FilterAdapter

    /**
     * Defaults to a no-op, so onFilterSelected does nothing until a listener is set.
     */
    private var onFilterSelectListener: (FilterOption) -> Unit = {}

    /**
     * Number of filters from this section that have been selected.
     */
    var numFilterSelected = 0
        set(numFilters) {
            field = numFilters
            // A count of zero clears the label text instead of showing zero.
            binding.tvFilterSectionNumSelected.text = if (numFilters != 0) context.getString(R.string.label_num_selected_filters, numFilters) else ""
        }

    init {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.view_video_filters_section_layout, this, false)
        addView(layout)
        binding = ViewVideoFiltersSectionLayoutBinding.bind(layout)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoFiltersSection)
        val sectionName = try {
            // Index 0 of the VideoFiltersSection styleable is the section name. A missing value
            // becomes empty, and the array is recycled even if reading throws.
            typedArray.getString(0) ?: ""
        } finally {
            typedArray.recycle()
        }

        // Set up the RecyclerView.
        filterAdapter = FilterAdapter(
            FilterSelectionHandler(this)
        )
        // Row direction with wrapping lays items out in rows and starts a new line when a row is
        // full.
        val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        binding.rvFilterSection.apply {
            layoutManager = flexboxLayoutManager
            adapter = filterAdapter
            addItemDecoration(FilterItemDecoration(this.resources))
        }

        binding.tvFilterSectionFilterName.text = sectionName
    }

    /**
     * Sets a callback to be invoked when a filter is selected.
     */
    fun setOnFilterSelectListener(listener: (FilterOption) -> Unit) {
        onFilterSelectListener = listener
    }

    fun onFilterSelected(filter: FilterOption) = onFilterSelectListener(filter)

    /**
     * Sets the filter options contained in this section.
     */
    fun setOptions(filterOptions: List<FilterOption>) {
        // Recounted from the incoming list; for example, two of five options selected shows 2. The
        // adapter is emptied before the new list is submitted.
        numFilterSelected = filterOptions.count { it.isSelected }
        filterAdapter.submitList(null)
        filterAdapter.submitList(filterOptions)
    }
}
