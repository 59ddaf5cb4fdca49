/*
 * Presents an instructor's profile as a dialog with a single list that joins five adapters in
 * order: info, zoom classes, playlists, a classes header and paged class cards. onViewCreated
 * builds the adapters and hands them to a grid layout manager that sizes spans per item. It then
 * observes view model data through handler objects that receive this fragment, and finally
 * requests the instructor and the first load of videos. The load-state listener links the paged
 * classes adapter to the header and is detached in onDestroyView. On dismiss, shared main view
 * model events are set to null when the view model asks for a reset.
 */
package com.elravia.elravia.presentation.dancer.instructor_detail

import loadstate.HeaderAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.ConcatAdapter
import presentation.base.BaseDialogFragment
import com.elravia.elravia.databinding.FilterBinding
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentInstructorDetailBinding
import com.elravia.elravia.domain.model.Video
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrPosition
import com.elravia.elravia.common.viewBinding
import app.common.events.debounceWithArg
import app.filter.AssignmentFilter
import app.instructor.detail.ClassCardItemDecoration
import app.instructor.detail.ClassesHandler
import app.instructor.detail.ClassesRefreshHandler
import app.instructor.detail.CodeSubmitHandler
import app.instructor.detail.FilterSelectedHandler
import app.instructor.detail.FilterVisibilityScrollListener
import app.instructor.detail.InstructorClassesHeaderAdapter
import app.instructor.detail.InstructorDetailArgs
import app.instructor.detail.InstructorDetailViewModel
import app.instructor.detail.InstructorInfoHandler
import instructordetail.ItemTouchConsumer
import app.instructor.detail.NavigateUpHandler
import app.instructor.detail.PagingHandler
import app.instructor.detail.PlaylistItemDecoration
import app.instructor.detail.ReloadHandler
import app.instructor.detail.SheetCallback
import app.instructor.detail.SocialLinkHandler
import app.instructor.detail.SpotifyConnectedHandler
import app.instructor.detail.SpotifyLoginHandler
import app.instructor.detail.TabSelectedHandler
import app.instructor.detail.ToggleResultHandler
import app.instructor.detail.TrackSelectedHandler
import app.instructor.detail.VideoClickHandler
import app.instructor2.InstructorInfoAdapter
import ixsabex.VideoCardAdapter
import app.tracks.FragmentClickListener
import app.main.FilterViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import instructor.playlist.InstructorPlaylistAdapter
import app.ui.zoomclasses.InstructorZoomClassesAdapter

class InstructorDetailFragment : BaseDialogFragment(R.layout.fragment_instructor_detail) {
    override val viewModel: InstructorDetailViewModel by viewModel()
    private val analyticsViewModel: FilterViewModel by sharedViewModel()
    private val bindingView by viewBinding(FragmentInstructorDetailBinding::bind)
    val navArgs by navArgs<InstructorDetailArgs>()
    /**
     * Width fraction handed to the zoom classes adapter: 0.36 on tablets, 0.6 otherwise.
     */
    private val dialogWidthRatio: Double = if (isTablet()) 0.36 else 0.6
    lateinit var instructorInfoAdapter: InstructorInfoAdapter
    lateinit var zoomAdapter: InstructorZoomClassesAdapter
    lateinit var classHeaderAdapter: InstructorClassesHeaderAdapter
    lateinit var playlistsAdapter: InstructorPlaylistAdapter
    lateinit var classesAdapter: VideoCardAdapter
    private lateinit var footerAdapter: HeaderAdapter
    lateinit var filterBtnView: FilterBinding
    private lateinit var onBookmarkClick: (Video, Boolean) -> Unit
    private lateinit var loadStateListener: (CombinedLoadStates) -> Unit

    override fun initializeDialogDimension() {
        super.initializeDialogDimension()
        // Only the window animation style on the existing window attributes changes; nothing
        // happens if the dialog or window is null.
        val params = dialog?.window?.attributes.apply {
            this?.windowAnimations = R.style.ClassFilterDialogAnim
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener added in onViewCreated so the classes adapter stops pushing load
        // states to the header of a destroyed view.
        classesAdapter.removeLoadStateListener(loadStateListener)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Setting these events to null means later observers of the shared view model receive null
        // instead of the last value.
        if (viewModel.resetOnDismiss) {
            mainViewModel.homeEvent.value = null
            mainViewModel.profileEvent.value = null
            mainViewModel.dialogEvent.value = null
            mainViewModel.closeFragmentEvent.value = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swipe from the top edge dismisses the dialog
        Slidr.replace(
            bindingView.clInstructorDetail,
            SlidrConfig.Builder().position(SlidrPosition.TOP).listener(SheetCallback(this)).build()
        )
        // Binds the filter button included in the root layout; it starts hidden, and its clicks go
        // to FragmentClickListener.
        filterBtnView = FilterBinding.bind(bindingView.root)
        filterBtnView.filterButton.visibility = View.GONE
        // Bookmark taps are wrapped by debounceWithArg, tied to the view lifecycle, before
        // toggleBookmark is called with the flag and the video.
        onBookmarkClick =
            debounceWithArg(lifecycleOwner = viewLifecycleOwner) { item, flag ->
                viewModel.toggleBookmark(flag, item)
            }
        // Every combined load state of the paged classes is copied into the header adapter's
        // loadState.
        loadStateListener = { list ->
            classHeaderAdapter.loadState = list
        }

        instructorInfoAdapter =
            InstructorInfoAdapter(
                SocialLinkHandler(this),
                NavigateUpHandler(this),
                PagingHandler(this)
            )
        zoomAdapter = InstructorZoomClassesAdapter(dialogWidthRatio, TabSelectedHandler(this))
        classHeaderAdapter = InstructorClassesHeaderAdapter()
        playlistsAdapter =
            InstructorPlaylistAdapter(SpotifyLoginHandler(this), TrackSelectedHandler(this))
        classesAdapter = VideoCardAdapter(VideoClickHandler(this), onBookmarkClick)
        classesAdapter.addLoadStateListener(loadStateListener)
        // The footer is not part of the concat adapter; it only reaches the layout manager, where
        // its item count decides which item is sampled as a class card.
        footerAdapter = HeaderAdapter(ClassesRefreshHandler(this))
        // Order matters: the class cards must stay last, because the span lookup samples the view
        // type near the end of the list to recognise class cards.
        val concatAdapter = ConcatAdapter(
            instructorInfoAdapter,
            zoomAdapter,
            playlistsAdapter,
            classHeaderAdapter,
            classesAdapter
        )

        bindingView.rvInstructorDetail.apply {
            adapter = concatAdapter
            // Two columns on tablets and one on phones; with one column every item fills the row
            // anyway.
            layoutManager = InstructorDetailLayoutManager(
                context,
                if (isTablet()) 2 else 1,
                concatAdapter,
                classesAdapter,
                footerAdapter
            )
            addItemDecoration(ClassCardItemDecoration(resources, isTablet()))
            addItemDecoration(PlaylistItemDecoration(resources))
            addOnItemTouchListener(ItemTouchConsumer())
        }
        bindingView.rvInstructorDetail.addOnScrollListener(FilterVisibilityScrollListener(this))
        filterBtnView.filterButton.setOnClickListener(FragmentClickListener(this))

        // Looks up the filter stored under the instructor_classes key before refreshFilter is
        // observed.
        analyticsViewModel.getFilterByKey("instructor_classes")
        observe(analyticsViewModel.refreshFilter, FilterSelectedHandler(this))
        observe(viewModel.instructor, InstructorInfoHandler(this))
        observe(viewModel.videos, ClassesHandler(this))
        observe(viewModel.bookmarkEvent, ToggleResultHandler(this))
        observe(mainViewModel.restartEvent, ReloadHandler(this))
        observe(mainViewModel.userState, CodeSubmitHandler(this))
        observe(viewModel.spotifyConnectedEvent, SpotifyConnectedHandler(this))
        // Both loads use the instructor id from the navigation arguments; videos start with an
        // empty AssignmentFilter and true as the third argument.
        viewModel.getInstructorDetail(navArgs.instructorId)
        viewModel.getVideos(navArgs.instructorId, AssignmentFilter(), true)
    }
}
