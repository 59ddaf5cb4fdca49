/*
 * Shows instructors in a paged grid inside the classes screen and connects taps, refresh and load
 * state to the view model. onViewCreated must run before anything touches the adapter or the click
 * handlers. It builds the handlers, creates the adapter and attaches the load-state footer, layout
 * and decoration. It then observes the instructor list, completion events and the main refresh
 * event.
 */
package app.instructor

import android.os.Bundle
import android.view.View
import app.classes.navigation.BaseClassesGridFragment
import app.common.events.debounceWithArg
import com.elravia.elravia.R
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.databinding.FragmentInstructorsBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class InstructorsFragment :
    BaseClassesGridFragment(R.layout.fragment_instructors) {

    private val instructorsViewModel: InstructorsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<InstructorsViewModel>()
    }

    lateinit var instructorAdapter: InstructorAdapter
    lateinit var onItemClick : (Int) -> Unit
    lateinit var onFavoriteClick : (Int, Boolean) -> Unit

    private val refreshAction: () -> Unit = {
        instructorAdapter.retry()
    }

    private val bindingView by viewBinding(FragmentInstructorsBinding::bind)

    /**
     * The grid has 5 columns on tablets and 3 otherwise, and the count is read once when the
     * fragment is built.
     */
    private val spanCount = if (isTablet) 5 else 3

    override val viewModel: InstructorsViewModel get() = instructorsViewModel

    override fun loadingDialogHandler(isLoading: Boolean) {
        bindingView.refreshLayout.setRefreshing(isLoading)
    }

    override fun getSpanCount(): Int = spanCount

    /**
     * The footer sits right after the last loaded instructor, so it is at index 20 when 20 items
     * are loaded.
     */
    override fun getFooterPosition(): Int = instructorAdapter.itemCount

    override fun getRetryAction(): () -> Unit = refreshAction

    override fun onViewCreated(
        view: View,
        s: Bundle?) {
        super.onViewCreated(view, s)

        onItemClick = ItemClickHandler(this)

        // Favorite taps pass through debounceWithArg, tied to the view lifecycle, before they
        // reach the view model.
        onFavoriteClick = debounceWithArg(
                lifecycleOwner = viewLifecycleOwner,
                destinationFunction = FavoriteClickHandler(this)
            )

        // Pull to refresh reloads the paged data from the start.
        bindingView.refreshLayout.setOnRefreshListener { instructorAdapter.refresh() }
        instructorAdapter = InstructorAdapter(
            onItemClick = onItemClick,
            onFavoriteClick = onFavoriteClick
        )
        instructorAdapter.addLoadStateListener(loadStateListener)

        bindingView.rvClassesInstructors.apply {
            adapter = instructorAdapter.withLoadStateFooter(this@InstructorsFragment.adapter)
            layoutManager = createLayoutManager()
            addItemDecoration(getItemDecoration())
        }

        val viewModel = this.viewModel
        observe(viewModel.instructors, InstructorsListObserver(this))

        observe(viewModel.completionEvents, RefreshObserver(this))

        observe(mainViewModel.refreshEvent,  ClearErrorObserver(this))

    }

    companion object

}
