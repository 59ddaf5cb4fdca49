/*
 * Shows a filter dialog pinned to the end edge of the screen and publishes the chosen filter back
 * to the screen that opened it. The dialog's own view model holds the filter being edited and
 * exposes LiveData streams that observer objects turn into chip, label, button and visibility
 * updates. A FilterViewModel shared with the opener keeps one cached filter per source screen. On
 * open, a missing cache entry is fetched in a coroutine, and an existing one is selected.
 * applyFilters closes the dialog, logs the chosen search params, and stores the model in the
 * shared view model slot and LiveData matching the source screen.
 */
package com.elravia.elravia.presentation.dancer.class_filter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import androidx.navigation.fragment.navArgs
import presentation.base.BaseDialogFragment
import app.velriro.AssignmentSourceVisibilityUpdater
import app.velriro.VelriRoViewModel
import app.velriro.VelriRoFragmentArgs
import app.velriro.VelriRoClickListener
import app.velriro.ClearFiltersLabelUpdater
import app.velriro.FilterChipBinder
import app.velriro.FilterDataUpdater
import app.velriro.FilterToggleListener
import app.velriro.FilterVisibilityUpdater
import app.velriro.OptionSelectedAction
import app.velriro.ShowClassesButtonUpdater
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentClassesFilterBinding
import androidx.navigation.fragment.findNavController
import com.elravia.elravia.common.viewBinding
import app.main.fetchAssignmentFilterCoroutine
import app.main.fetchVideoFilterCoroutine
import app.main.FilterViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class VelriRoFragment : BaseDialogFragment(R.layout.fragment_classes_filter) {
    override val viewModel by viewModel<VelriRoViewModel>()
    val bindingView by viewBinding(FragmentClassesFilterBinding::bind)
    val navArgs by navArgs<VelriRoFragmentArgs>()

    /**
     * Koin's sharedViewModel returns the activity-scoped instance, so values written in
     * applyFilters are seen by the opening screen's view model.
     */
    val sharedViewModel by sharedViewModel<FilterViewModel>()

    /**
     * On tablets the width leaves room for a right drawer. For example, with a 1600 px screen and
     * _90sdp resolving to 180 px, the dialog is 1420 px wide. Gravity END places it against the
     * trailing edge, and the transparent background lets the gap show through.
     */
    override fun initializeDialogDimension() {
        dialog?.let { dialog ->
            val rightDrawerWidth = dialog.context.resources.getDimensionPixelSize(R.dimen._90sdp)
            val width = if (isTablet()) {
                dialog.context.resources.displayMetrics.widthPixels - rightDrawerWidth
            } else {
                LayoutParams.MATCH_PARENT
            }
            dialog.window?.run {
                attributes?.windowAnimations = R.style.ClassFilterDialogAnim
                setLayout(width, LayoutParams.MATCH_PARENT)
                setGravity(Gravity.END)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindingView.run {
            // Each of the five selector views gets its own OptionSelectedAction bound to this
            // fragment.
            listOf(vfsCategories, vfsLevel, vfsStyles, vfsDurations, vfsStatuses).forEach {
                it.setOnFilterSelectListener(OptionSelectedAction(this@VelriRoFragment))
            }
            // The integer codes tell shared listener classes which control fired: 0 and 1 for the
            // two toggles, and 2, 1 and 0 for the apply, close and clear clicks.
            btnVelriRoBookmarked.setOnCheckedChangeListener(FilterToggleListener(this@VelriRoFragment, 0))
            btnVelriRoTakenClasses.setOnCheckedChangeListener(FilterToggleListener(this@VelriRoFragment, 1))
            btnVelriRo.setOnClickListener(VelriRoClickListener(this@VelriRoFragment, 2))
            ivVelriRoClose.setOnClickListener(VelriRoClickListener(this@VelriRoFragment, 1))
            tvVelriRoClear.setOnClickListener(VelriRoClickListener(this@VelriRoFragment, 0))
        }

        // Changes to the selected filter in the shared view model feed this dialog's filter data.
        observe(sharedViewModel.selectedFilter, FilterDataUpdater(this))
        with(viewModel) {
            observe(filtersLiveData, FilterChipBinder(this@VelriRoFragment))
            observe(filteredCount, ClearFiltersLabelUpdater(this@VelriRoFragment))
            observe(numFilteredVideos, ShowClassesButtonUpdater(this@VelriRoFragment))
            observe(lastFilterKey, FilterVisibilityUpdater(this@VelriRoFragment))
            observe(filterEnabled, AssignmentSourceVisibilityUpdater(this@VelriRoFragment))
        }

        with(sharedViewModel) {
            val sourceScreen = navArgs.sourceScreen
            val context = requireContext()

            // Only "my_assignments" uses assignmentFilter, and every other source screen uses
            // videoFilter. A null cache starts a fetch, while a cached filter is selected right
            // away by source screen name.
            if (sourceScreen == "my_assignments") {
                if (assignmentFilter == null) {
                    launchWith { fetchAssignmentFilterCoroutine(sourceScreen, context) }
                } else {
                    selectFilter(sourceScreen)
                }
            } else {
                if (videoFilter == null) {
                    launchWith { fetchVideoFilterCoroutine(sourceScreen) }
                } else {
                    selectFilter(sourceScreen)
                }
            }
        }
    }

    /**
     * The dialog is popped from the back stack first. The rest of the method still reads
     * viewModel.filterModel and navArgs to build and publish the result.
     */
    fun applyFilters() {
        // Navigate back first
        findNavController().navigateUp()

        val filterCtrl = sharedViewModel
        val model = viewModel.filterModel
        val sourceScreen = navArgs.sourceScreen
        val params = model.toSearchParams()
        // Only non-null params become analytics entries. Styles, levels, durations, instructors,
        // categories and collections are stored through toString(), while the other fields are
        // stored as they are. For example, if only styles and order are set, the map has exactly
        // two keys.
        val analyticsMap = HashMap<String, Any>().apply {
            params.styles?.let { put("Filter.style_ids", it.toString()) }
            params.levels?.let { put("Filter.level_ids", it.toString()) }
            params.duration?.let { put("Filter.durations", it.toString()) }
            params.bookmarked?.let { put("Filter.bookmarked_classes", it) }
            params.takenClasses?.let { put("Filter.taken_classes", it) }
            params.searchText?.let { put("Filter.query", it) }
            params.instructors?.let { put("Filter.artist_ids", it.toString()) }
            params.categories?.let { put("Filter.video_type_ids", it.toString()) }
            params.collections?.let { put("Filter.collection_ids", it.toString()) }
            params.order?.let { put("Filter.order", it) }
        }
        filterCtrl.track("Filter classes", analyticsMap)

        // Each known source screen writes the model to its own field and then sets one LiveData,
        // for example "group_classes" updates groupVelriRo and errorFilter. A source screen
        // outside these five matches no branch, so only navigation and tracking happen.
        when (sourceScreen) {
            "latest_classes" -> {
                filterCtrl.apply {
                    ixsaBexFilter = model
                    loadingFilter.value = model
                }
            }
            "instructor_classes" -> {
                filterCtrl.apply {
                    instructorVelriRo = model
                    refreshFilter.value = model
                }
            }
            "my_assignments" -> {
                filterCtrl.apply {
                    myAssignmentsFilter = model
                    filterEvents.value = model
                }
            }
            "group_classes" -> {
                filterCtrl.apply {
                    groupVelriRo = model
                    errorFilter.value = model
                }
            }
            "search_classes" -> {
                filterCtrl.apply {
                    searchVelriRo = model
                    emptyFilter.value = model
                }
            }
        }
    }
}
