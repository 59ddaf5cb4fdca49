/*
 * Grid screen that shows styles in a paged list with a load-state footer. onViewCreated builds the
 * click callbacks first, then the adapter, then wires up the list and the view model observers.
 * Each styles emission is submitted to the adapter, and each favoriteState change triggers a
 * refresh. Swipe-to-refresh, the retry action and favorite changes all end in adapter refresh, and
 * the loading state drives the swipe-refresh indicator.
 */
package app.styles

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.classes.navigation.BaseClassesGridFragment
import app.classes.navigation.ClassesFragmentDirections
import app.common.events.debounceWithArg
import com.elravia.elravia.common.viewBinding
import app.model.FavoriteItem
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentStylesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class StylesFragment :
    BaseClassesGridFragment(R.layout.fragment_styles) {

    private lateinit var stylesAdapter: StylesAdapter

    private lateinit var onItemClick: (Int, String) -> Unit
    private lateinit var onFavoriteClick: (Int, Boolean) -> Unit
    /**
     * Reads the lateinit stylesAdapter, so it must not be called before onViewCreated has created
     * it.
     */
    override fun getFooterPosition() = stylesAdapter.itemCount
    override fun getRetryAction() = onRefresh
    override fun loadingDialogHandler(isLoading: Boolean) {
        bindingView.root.isRefreshing = isLoading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the style id, its name and the literal "style" to groupClassesAction.
        onItemClick = { styleId, name ->
            findNavController().navigate(
                ClassesFragmentDirections.groupClassesAction(styleId, name, "style")
            )
        }

        // The callbacks are assigned before the adapter because StylesAdapter takes them as
        // constructor arguments; repeated favorite taps are debounced against the view lifecycle.
        onFavoriteClick = debounceWithArg(lifecycleOwner = viewLifecycleOwner) { styleId: Int, addFavorite: Boolean ->
            viewModel.toggleFavorite(addFavorite, styleId, FavoriteItem.Styles)
        }

        bindingView.root.setOnRefreshListener(onRefresh)

        stylesAdapter = StylesAdapter(onItemClick, onFavoriteClick).apply {
            addLoadStateListener(loadStateListener)
        }

        bindingView.rvClassesStyles.apply {
            adapter = stylesAdapter.withLoadStateFooter(this@StylesFragment.adapter)
            layoutManager = createLayoutManager()
            addItemDecoration(getItemDecoration())
        }

        with(viewModel) {
            observe(styles) {
                // Submitting against the view lifecycle ties paging work to the fragment's view
                // rather than to the fragment itself.
                stylesAdapter.submitData(viewLifecycleOwner.lifecycle, it)
            }
            observe(favoriteState) {
                // After a favorite toggle, the paged data is reloaded.
                stylesAdapter.refresh()
            }
        }
    }

    /**
     * Initialized at construction but only invoked by refresh or retry, which happens after
     * stylesAdapter exists.
     */
    private val onRefresh = {
        stylesAdapter.refresh()
    }

    override val viewModel: StylesViewModel by viewModel()

    /**
     * Binds to the fragment's view, so it is only usable between onViewCreated and view
     * destruction.
     */
    private val bindingView: FragmentStylesBinding by viewBinding(FragmentStylesBinding::bind)

    companion object
}
