/*
 * Lists collections in a paged grid with a load-state footer and swipe-to-refresh. Tapping a
 * collection opens its group of classes, and favorite taps go to the view model. All wiring
 * happens in onViewCreated. The click lambdas must be assigned before the adapter is built from
 * them. The adapter must exist before refreshAction, getFooterPosition or the refresh listener
 * run, because they read the lateinit field. Paging data and refresh events from the view model
 * both feed the same adapter.
 */
package collections

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.classes.navigation.BaseClassesGridFragment
import app.classes.navigation.ClassesFragmentDirections
import com.elravia.elravia.R
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.databinding.FragmentCollectionsBinding
import app.common.events.debounceWithArg
import app.model.FavoriteItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectionsFragment : BaseClassesGridFragment(R.layout.fragment_collections) {
    private val bindingView by viewBinding(FragmentCollectionsBinding::bind)
    private lateinit var collectionsAdapter: CollectionsAdapter

    override val viewModel: CollectionsViewModel by viewModel()

    private lateinit var onItemClick: (id: Int, name: String) -> Unit
    private lateinit var onFavoriteClick: (id: Int, bool: Boolean) -> Unit

    private val refreshAction = { collectionsAdapter.retry() }

    override fun getRetryAction(): () -> Unit = refreshAction

    override fun getFooterPosition(): Int = collectionsAdapter.itemCount

    override fun loadingDialogHandler(isLoading: Boolean) {
        bindingView.root.isRefreshing = isLoading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onItemClick = { id, name ->
            val direction = ClassesFragmentDirections.groupClassesAction(id, name, "collection")
            findNavController().navigate(direction)
        }

        // Favorite taps go through debounceWithArg, bound to the view lifecycle, before reaching
        // toggleFavorite.
        onFavoriteClick = debounceWithArg(
            lifecycleOwner = viewLifecycleOwner
        ) { collectionId, isFavored ->
            viewModel.toggleFavorite(collectionId, isFavored, FavoriteItem.Collections)
        }

        bindingView.root.setOnRefreshListener { collectionsAdapter.refresh() }

        collectionsAdapter = CollectionsAdapter(onItemClick, onFavoriteClick)
        collectionsAdapter.addLoadStateListener(loadStateListener)

        bindingView.rvClassesCollections.apply {
            // withLoadStateFooter appends the base class's adapter as a footer that shows the
            // paging load state below the items.
            adapter = collectionsAdapter.withLoadStateFooter(this@CollectionsFragment.adapter)
            layoutManager = createLayoutManager()
            addItemDecoration(getItemDecoration())
        }

        viewModel.apply {
            collectionsState.observe { collectionsAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
            refreshEvent.observe {
                collectionsAdapter.refresh()
            }
        }
    }

    companion object
}
