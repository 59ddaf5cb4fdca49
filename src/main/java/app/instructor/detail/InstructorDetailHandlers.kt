package app.instructor.detail

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.user.UserState
import app.velriro.VideoFilterUiModel
import app.paging.Resource
import com.elravia.elravia.domain.model.Instructor
import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.instructor_detail.InstructorDetailFragment
import com.r0adkll.slidr.model.SlidrListener
import instructor.playlist.InstructorPlaylistItem

/** A social link of the instructor opens in the browser. */
class SocialLinkHandler(private val fragment: InstructorDetailFragment) : (String) -> Unit {
    override fun invoke(link: String) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}

/** The close button leaves the instructor. */
class NavigateUpHandler(private val fragment: InstructorDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}

/** The favourite button: favours or unfavours the instructor, and shows the new state at once. */
class PagingHandler(private val fragment: InstructorDetailFragment) : (Int, Boolean) -> Unit {
    override fun invoke(instructorId: Int, isFavored: Boolean) {
        fragment.viewModel.toggleFavorite(isFavored, instructorId)
        fragment.instructorInfoAdapter.info = fragment.instructorInfoAdapter.info.copy(isFavored = isFavored)
        fragment.instructorInfoAdapter.notifyItemChanged(0)
    }
}

/** A live class of the instructor opens its detail. */
class TabSelectedHandler(private val fragment: InstructorDetailFragment) : (Int) -> Unit {
    override fun invoke(classId: Int) {
        fragment.findNavController().navigate(
            InstructorDetailFragmentDirections.ActionInstructorDetailFragmentToDortaVioDetailFragment(classId)
        )
    }
}

/** "Connect with Spotify": Spotify's page, whose login hands a code back to the app (userState). */
class SpotifyLoginHandler(private val fragment: InstructorDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.spotify.com/")))
    }
}

/** The plus of a playlist's track: choose the member's Spotify playlist to add it to. */
class TrackSelectedHandler(private val fragment: InstructorDetailFragment) : (String) -> Unit {
    override fun invoke(trackId: String) {
        fragment.findNavController().navigate(
            InstructorDetailFragmentDirections.ActionInstructorDetailFragmentToSpotifyPlaylistFragment(trackId)
        )
    }
}

/** A class card opens the class. */
class VideoClickHandler(private val fragment: InstructorDetailFragment) : (Video) -> Unit {
    override fun invoke(video: Video) {
        fragment.findNavController().navigate(
            InstructorDetailFragmentDirections.ActionInstructorDetailFragmentToClassDetailContainerFragment(
                video.videoId, "Instructor Detail", null, false, false
            )
        )
    }
}

/** Retries loading the classes. */
class ClassesRefreshHandler(private val fragment: InstructorDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.classesAdapter.retry()
    }
}

/** Shows the filter button once the classes header has scrolled into view. */
class FilterVisibilityScrollListener(private val fragment: InstructorDetailFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return
        val headerPosition = fragment.instructorInfoAdapter.itemCount + fragment.zoomAdapter.itemCount +
            fragment.playlistsAdapter.itemCount
        val visible = fragment.classHeaderAdapter.count > 0 && manager.findLastVisibleItemPosition() >= headerPosition
        fragment.filterBtnView.filterButton.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }
}

/** A filter chosen in the filter sheet reloads the instructor's classes with it. */
class FilterSelectedHandler(private val fragment: InstructorDetailFragment) : (VideoFilterUiModel?) -> Unit {
    override fun invoke(filter: VideoFilterUiModel?) {
        filter ?: return
        fragment.viewModel.getVideos(fragment.navArgs.instructorId, filter.toSearchParams(), true)
    }
}

/** The instructor's info, live classes, playlists and classes header. */
class InstructorInfoHandler(private val fragment: InstructorDetailFragment) : (Instructor?) -> Unit {
    override fun invoke(instructor: Instructor?) {
        instructor ?: return
        fragment.instructorInfoAdapter.info = InstructorUiModel(instructor)
        fragment.instructorInfoAdapter.notifyItemChanged(0)
        fragment.zoomAdapter.itemsCount = if (instructor.zoomVideos.isEmpty()) 0 else 1
        fragment.zoomAdapter.submitList(instructor.zoomVideos)
        fragment.zoomAdapter.notifyDataSetChanged()
        fragment.playlistsAdapter.submitList(
            if (instructor.playlists.isEmpty()) emptyList()
            else listOf(InstructorPlaylistItem.HeaderItem(instructor.name)) +
                instructor.playlists.map { InstructorPlaylistItem.PlaylistItem(it) } +
                InstructorPlaylistItem.ConnectSpotifyItem
        )
        fragment.classHeaderAdapter.headerTitle = instructor.name
        fragment.classHeaderAdapter.count = 1
        fragment.classHeaderAdapter.notifyDataSetChanged()
    }
}

/** The instructor's classes, page by page. */
class ClassesHandler(private val fragment: InstructorDetailFragment) : (Resource<Video>) -> Unit {
    override fun invoke(classes: Resource<Video>) {
        fragment.classesAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, classes)
    }
}

/** A bookmark change redraws the cards. */
class ToggleResultHandler(private val fragment: InstructorDetailFragment) : (Boolean) -> Unit {
    override fun invoke(changed: Boolean) {
        if (changed) fragment.classesAdapter.refresh()
    }
}

/** The app asked the screens to reload: the instructor and the classes again. */
class ReloadHandler(private val fragment: InstructorDetailFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.viewModel.getInstructorDetail(fragment.navArgs.instructorId)
        fragment.classesAdapter.refresh()
    }
}

/** A Spotify authorization code handed back to the app is submitted for the member. */
class CodeSubmitHandler(private val fragment: InstructorDetailFragment) : (UserState) -> Unit {
    override fun invoke(state: UserState) {
        fragment.viewModel.updateSpotifyRefreshToken(state.code)
    }
}

/** Once Spotify is connected, the "Connect with Spotify" item goes. */
class SpotifyConnectedHandler(private val fragment: InstructorDetailFragment) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        if (connected) {
            fragment.playlistsAdapter.submitList(
                fragment.playlistsAdapter.currentList - InstructorPlaylistItem.ConnectSpotifyItem
            )
        }
    }
}

/** Swiping the instructor down closes it. */
class SheetCallback(private val fragment: InstructorDetailFragment) : SlidrListener {
    override fun onSlideStateChanged(state: Int) = Unit
    override fun onSlideChange(percent: Float) = Unit
    override fun onSlideOpened() = Unit
    override fun onSlideClosed(): Boolean {
        fragment.dismiss()
        return true
    }
}
