/*
 * Shows a paged list of the user's assignments under a header, with a load-state footer and
 * pull-to-refresh. onViewCreated builds the debounced bookmark callback, then the adapter that
 * uses it, then a ConcatAdapter of header and list. It also subscribes to this screen's view
 * model, to refresh events from mainViewModel, and to filter events from the shared
 * FilterViewModel. The first load with a default filter starts only after these observers are
 * registered.
 */
package com.elravia.elravia.presentation.dancer.assignments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.classes.navigation.BaseClassesGridFragment
import app.common.events.debounceWithArg
import app.main.FilterViewModel
import app.tracks.FragmentClickListener
import com.elravia.elravia.databinding.FilterBinding
import com.elravia.elravia.databinding.FragmentMyAssignmentsBinding
import assignments.AssignmentsAdapter
import assignments.AssignmentsHeaderAdapter
import assignments.AssignmentsListener
import assignments.AssignmentsObserver
import assignments.AssignmentsViewModel
import assignments.BookmarkToggleHandler
import assignments.FilterChangedHandler
import assignments.OpenClassDetailHandler
import assignments.RefreshAssignmentsHandler
import assignments.ResetEventHandler
import presentation.base.LoadingScreen
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.common.viewBinding
import app.filter.AssignmentFilter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyAssignmentsFragment :
    BaseClassesGridFragment(R.layout.fragment_my_assignments), LoadingScreen {

    override val viewModel: AssignmentsViewModel by viewModel()
    val bindingView by viewBinding(FragmentMyAssignmentsBinding::bind)
    /**
     * FilterViewModel is shared with the hosting activity through sharedViewModel, so filter
     * events raised elsewhere reach this screen.
     */
    val analytics by sharedViewModel<FilterViewModel>()
    lateinit var filterBtnView: FilterBinding
    lateinit var assignmentsAdapter: AssignmentsAdapter
    /**
     * Holds the debounced wrapper around BookmarkToggleHandler and is assigned in onViewCreated
     * before the adapter is built.
     */
    lateinit var onBookmarkClick: (Video, Boolean) -> Unit

    /**
     * Reads assignmentsAdapter only when it is invoked, so calling it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    val refreshAction: () -> Unit = {
        assignmentsAdapter.retry()
    }

    /**
     * Returns the assignments adapter's current item count, for example 20 once 20 assignments are
     * loaded.
     */
    override fun getFooterPosition(): Int {
        return assignmentsAdapter.itemCount
    }

    override fun getRetryAction(): () -> Unit {
        return refreshAction
    }

    /**
     * Drives the secondary swipe-refresh spinner instead of a dialog.
     */
    override fun loadingDialogHandler(isLoading: Boolean) {
        bindingView.secondaryRefreshLayout.isRefreshing = isLoading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The debounce is tied to viewLifecycleOwner, so it follows the view's lifecycle rather
        // than the fragment's.
        onBookmarkClick = debounceWithArg(
            lifecycleOwner = viewLifecycleOwner,
            destinationFunction = BookmarkToggleHandler(this)
        )
        assignmentsAdapter = AssignmentsAdapter(
            OpenClassDetailHandler(this),
            onBookmarkClick
        )
        // loadStateListener comes from the base grid fragment, which reacts to the adapter's
        // paging load states.
        assignmentsAdapter.addLoadStateListener(loadStateListener)

        val headerAdapter = AssignmentsHeaderAdapter()

        // The header comes first, so it sits at the top of the combined list. The footer adapter
        // is passed through withLoadStateFooter.
        val adapters = listOf<RecyclerView.Adapter<*>>(
            headerAdapter,
            assignmentsAdapter.withLoadStateFooter(adapter)
        )
        val concactAdapter = ConcatAdapter(*adapters.toTypedArray())
        // Set before the navigation listener is attached further down, so this selection does not
        // go through AssignmentsListener.
        bindingView.navigation.selectedItemId = R.id.classesTab
        with(bindingView.list) {
            adapter = concactAdapter
            layoutManager = createLayoutManager()
            addItemDecoration(getItemDecoration())
        }
        // Binds the filter button layout that sits inside refreshLayout.
        filterBtnView = FilterBinding.bind(bindingView.refreshLayout)
        with(viewModel) {
            observe(assignments, AssignmentsObserver(this@MyAssignmentsFragment))
            observe(resetEvent, RefreshAssignmentsHandler(this@MyAssignmentsFragment))
        }

        with(mainViewModel) {
            observe(
                refreshEvent,
                ResetEventHandler(this@MyAssignmentsFragment)
            )
        }

        with(analytics) {
            observe(
                filterEvents,
                FilterChangedHandler(this@MyAssignmentsFragment)
            )
        }

        // One listener class serves both views; the second argument selects the action
        bindingView.navigation.setOnItemSelectedListener(AssignmentsListener(this@MyAssignmentsFragment, 0))
        bindingView.secondaryRefreshLayout.setOnRefreshListener(AssignmentsListener(this@MyAssignmentsFragment, 1))
        (filterBtnView.filterButton as LinearLayout).setOnClickListener(FragmentClickListener(this@MyAssignmentsFragment))
        // Requests the first page with a default AssignmentFilter once all observers above are in
        // place.
        viewModel.loadAssignments(AssignmentFilter())
        // Asks the shared filter model for the filter stored under this screen's key; the result
        // arrives through the filterEvents observer.
        analytics.getFilterByKey("my_assignments")
    }
}
