/*
 * Builds the profile favorites screen as one RecyclerView whose ConcatAdapter stacks four section
 * adapters for styles, collections, instructors and categories, in that order. onViewCreated first
 * creates the toggle handlers and click actions and then passes them into the adapters, so those
 * lateinit callbacks must be assigned before any adapter is built. The favorites LiveData feeds
 * FavoritesUpdateHandler, which reads the four adapter fields. Reload events and pull-to-refresh
 * start further loads. loadFavorites is called last, so the adapters exist before any data
 * arrives.
 */
package app.favorites

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.dispatch.ActionRouter
import app.favorites2.FavoriteCategoriesAdapter
import app.favorites2.FavoriteCollectionsAdapter
import app.favorites2.FavoriteInstructorsAdapter
import app.favorites2.FavoriteStylesAdapter
import app.profile.ProfileViewModel
import app.model.FavoriteItem
import com.elravia.elravia.R
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.databinding.FragmentFavoritesBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseFragment
import presentation.base.FavoritesCallbacks

class ProfileFavoritesFragment : BaseFragment(R.layout.fragment_favorites), FavoritesCallbacks {

    private val binding by viewBinding(FragmentFavoritesBinding::bind)

    /**
     * Koin's viewModel delegate scopes this ViewModel to the fragment, unlike profileViewModel
     * below. FavoriteToggleHandler and ReloadHandler reach it through this property.
     */
    override val viewModel by viewModel<ProfileFavoritesViewModel>()

    // Lazy shared ViewModel — scoped to the "profile_graph" navigation graph
    internal val profileViewModel: ProfileViewModel by lazy {
        // The ViewModel store is looked up on the NavController, so this property may only be read
        // once the fragment sits inside a navigation host.
        getViewModel(ownerProducer = { findNavController().getViewModelStoreOwner(R.id.profile_graph) })
    }

    // Favorite toggle callbacks, one per favorite type
    lateinit var onProfileFavoriteStyleClick: (Int, Boolean) -> Unit
    lateinit var onFavoriteCollectionClick: (Int, Boolean) -> Unit
    lateinit var onFavoriteInstructorClick: (Int, Boolean) -> Unit
    lateinit var onFavoriteCategoryClick: (Int, Boolean) -> Unit

    lateinit var onStyleClick: (Int, String) -> Unit
    lateinit var onCollectionClick: (Int, String) -> Unit
    lateinit var onInstructorClick: (Int) -> Unit
    lateinit var onCategoryClick: (Int, String) -> Unit

    /**
     * These are assigned in onViewCreated and read by FavoritesUpdateHandler, and reading any of
     * them before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var favoriteStylesAdapter: FavoriteStylesAdapter
    lateinit var favoriteCollectionAdapter: FavoriteCollectionsAdapter
    lateinit var favoriteInstructorsAdapter: FavoriteInstructorsAdapter
    lateinit var favoriteCategoriesAdapter: FavoriteCategoriesAdapter

    override fun loadingDialogHandler(isShown: Boolean) {
        // Loading state is shown through the pull-to-refresh spinner rather than a dialog.
        binding.refreshLayout.isRefreshing = isShown
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Step 1: FavoriteToggleHandler for each type
        onProfileFavoriteStyleClick = FavoriteToggleHandler(this, FavoriteItem.Styles)
        onFavoriteCollectionClick = FavoriteToggleHandler(this, FavoriteItem.Collections)
        onFavoriteInstructorClick = FavoriteToggleHandler(this, FavoriteItem.Instructors)
        onFavoriteCategoryClick = FavoriteToggleHandler(this, FavoriteItem.Categories)

        // Step 2: Click action handlers
        onStyleClick = StyleFilterAction(this)
        onCollectionClick = CollectionFilterAction(this)
        // Instructor taps pass only the id, matching the (Int) -> Unit type of onInstructorClick,
        // while the other three sections also pass a String.
        onInstructorClick = ShowDetailAction(this)
        onCategoryClick = VideoTypeFilterAction(this)

        // Step 3: Span counts
        val instructorsSpanCount = if (isTablet) 5 else 3
        // Instructors get more columns than the other sections: 5 against 3 on tablets, and 3
        // against 2 on phones.
        val spanCount = if (isTablet) 3 else 2

        // Step 4: Create adapters
        favoriteStylesAdapter = FavoriteStylesAdapter(
            spanCount,
            onStyleClick,
            onProfileFavoriteStyleClick
        )
        favoriteCollectionAdapter = FavoriteCollectionsAdapter(
            spanCount,
            onCollectionClick,
            onFavoriteCollectionClick
        )
        favoriteInstructorsAdapter = FavoriteInstructorsAdapter(
            instructorsSpanCount,
            onInstructorClick,
            onFavoriteInstructorClick
        )
        favoriteCategoriesAdapter = FavoriteCategoriesAdapter(
            spanCount,
            onCategoryClick,
            onFavoriteCategoryClick
        )

        // Step 5: Build adapter chain and configure RecyclerView
        binding.rvProfileFavorites.adapter = ConcatAdapter(
            favoriteStylesAdapter,
            favoriteCollectionAdapter,
            favoriteInstructorsAdapter,
            favoriteCategoriesAdapter
        )
        binding.rvProfileFavorites.addItemDecoration(
            FavoritesItemDecoration(requireContext().resources)
        )

        // Step 6: Pull-to-refresh
        binding.refreshLayout.setOnRefreshListener(ActionRouter(this))

        // Step 7: Observe favorites list
        observe(viewModel.favoriteLiveData, FavoritesUpdateHandler(this))

        // Step 8: Observe reload events
        observe(mainViewModel.reloadEvent, ReloadHandler(this))

        // Step 9: Load initial data
        viewModel.loadFavorites()
    }
}
