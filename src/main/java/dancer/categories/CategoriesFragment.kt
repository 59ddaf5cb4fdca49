/*
 * Hosts the category grid. In onViewCreated it builds the click callbacks, creates the adapter
 * with them, wires pull-to-refresh and the load-state footer, and then feeds the adapter from the
 * view model. The callbacks and the adapter are lateinit, so they must be assigned in this order,
 * and anything that reads them must run after onViewCreated. Favorite taps are debounced before
 * they reach the view model, while card taps navigate at once.
 */
package dancer.categories

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.classes.navigation.BaseClassesGridFragment
import app.classes.navigation.ClassesFragmentDirections
import app.common.events.debounceWithArg
import com.elravia.elravia.R
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.databinding.FragmentCategoriesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoriesFragment : BaseClassesGridFragment(R.layout.fragment_categories) {

    override val viewModel: CategoriesViewModel by viewModel()

    private val bindingView by viewBinding(FragmentCategoriesBinding::bind)

    private lateinit var categoriesAdapter: CategoriesAdapter
    private lateinit var onItemClick: (Int, String) -> Unit
    private lateinit var onFavoriteClick: (Int, Boolean) -> Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onItemClick = { id, name ->
            findNavController().navigate(
                ClassesFragmentDirections.groupClassesAction(
                    id,
                    name,
                    "video_type"
                )
            )
        }
        // Debounced against the view lifecycle, so quick repeated taps do not each trigger a
        // favorite request.
        onFavoriteClick = debounceWithArg(lifecycleOwner = viewLifecycleOwner) { id: Int, isFavorite: Boolean ->
            viewModel.toggleFavorite(isFavorite, id)
        }

        // The refresh listener reads categoriesAdapter only when a refresh actually happens, so it
        // can be set before the adapter is assigned on the next line.
        bindingView.refreshLayout.setOnRefreshListener { categoriesAdapter.refresh() }
        categoriesAdapter = CategoriesAdapter(onItemClick, onFavoriteClick).apply {
            addLoadStateListener(loadStateListener)
        }
        // The list shows the categories followed by the footer adapter from the base class, which
        // displays the paging load state.
        bindingView.rvClassesCategories.adapter = categoriesAdapter.withLoadStateFooter(adapter)
        bindingView.rvClassesCategories.layoutManager = createLayoutManager()
        bindingView.rvClassesCategories.addItemDecoration(getItemDecoration())

        // Passing the view lifecycle lets submitData stop when the view is destroyed.
        viewModel.categories.observe { categoriesAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
        viewModel.refreshEvents.observe { categoriesAdapter.refresh() }
    }

    /**
     * The footer comes right after the last category. With 12 categories loaded, this returns 12.
     */
    override fun getFooterPosition(): Int = categoriesAdapter.itemCount
    override fun loadingDialogHandler(isLoading: Boolean) {
        bindingView.refreshLayout.isRefreshing = isLoading
    }
    /**
     * Reads categoriesAdapter only when invoked. Calling it before onViewCreated would throw,
     * because the property is lateinit.
     */
    private val retryAction: () -> Unit = { categoriesAdapter.retry() }
    override fun getRetryAction() = retryAction

    companion object
}
