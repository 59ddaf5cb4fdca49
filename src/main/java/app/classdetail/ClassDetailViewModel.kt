/*
 * Holds the state of a class-detail screen (video, songs with album artwork, watch progress,
 * bookmark flag and player launch data) and exposes it through LiveData fields and one-shot
 * SingleLiveEvent fields. Callers set videoId before fetchVideoProgress, which reads it. The
 * fetched progress is kept in videoProgress and later supplies the start position in
 * createPlayerDetail, so fetching it before opening the player changes where playback begins.
 * openPlayer either emits the player detail at once with an HLS url or first resolves progressive
 * urls from the embed code through fetchVimeoUrl.
 */
package app.classdetail

import androidx.lifecycle.MutableLiveData
import app.common.events.SingleLiveEvent
import app.usecase.AppleMusicAlbumSearch
import app.usecase.CurrentUserProvider
import app.usecase.VideoByIdSource
import app.usecase.VideoPlaybackStarter
import app.usecase.VideoPlaybackStopper
import app.usecase.VideoProgressSource
import app.usecase.VimeoProgressiveUseCase
import com.elravia.elravia.domain.model.AppleMusicAlbum
import com.elravia.elravia.domain.model.Song
import com.elravia.elravia.domain.model.User
import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.domain.model.VideoProgress
import com.elravia.elravia.domain.model.VimeoProgressive
import com.elravia.elravia.presentation.player.CLIPlayerVideoDetail
import com.elravia.elravia.presentation.player.Mp4Url
import presentation.base.BaseViewModel

open class ClassDetailViewModel(
    open val getVideoDetailUseCase: VideoByIdSource,
    open val addToWatchlistUseCase: VideoPlaybackStopper,
    open val removeFromWatchlistUseCase: VideoPlaybackStarter,
    open val getAppleMusicAlbumsUseCase: AppleMusicAlbumSearch,
    open val getVimeoUrlUseCase: VimeoProgressiveUseCase,
    open val getVideoProgress: VideoProgressSource,
    getUserLocalDataUseCase: CurrentUserProvider
) : BaseViewModel() {
    var isBookmarked: Boolean = false
    var isTrailerStopped: Boolean = false
    var appleMusicAlbums: List<AppleMusicAlbum> = emptyList()
    /**
     * Read once at construction; when no current user is returned, a default User supplies the id,
     * email and token passed to the player.
     */
    val user: User = getUserLocalDataUseCase.getCurrentUser() ?: User()
    @set:JvmName("assignSection")
    var section = ""
    /**
     * Stays -1 until a caller assigns it, and fetchVideoProgress passes whatever value it holds.
     */
    var videoId: Int = -1
    var videoProgress: VideoProgress = VideoProgress()
    val bookmarkChanged: SingleLiveEvent<Unit> = SingleLiveEvent()
    
    val video: MutableLiveData<Video> = MutableLiveData()
    val videoProgressLiveData: MutableLiveData<VideoProgress> = MutableLiveData()
    val songsLiveData: MutableLiveData<List<Song>> = MutableLiveData()
    val playerDetailEvent: SingleLiveEvent<CLIPlayerVideoDetail> = SingleLiveEvent()
    val secondaryPlayerDetailEvent: SingleLiveEvent<CLIPlayerVideoDetail> = SingleLiveEvent()
    val messageEvent: SingleLiveEvent<String> = SingleLiveEvent()

    suspend fun fetchAlbumArtworkIfNeeded(video: Video) {
        // Blank ids are dropped, so songs with albumId "a", "" and "b" give "a,b"; when every id
        // is blank nothing is searched or posted.
        val albumIds = video.songs.filter { it.albumId.isNotBlank() }.joinToString(",") { it.albumId }
        if (albumIds.isNotBlank()) {
            // Only the first call with a non-blank id list searches; later calls reuse the cached
            // albums even if their ids differ.
            if (appleMusicAlbums.isEmpty()) {
                appleMusicAlbums = runIO {
                    getAppleMusicAlbumsUseCase.searchAppleMusicAlbums(albumIds)
                }
            }
            // Builds new Song objects instead of changing video.songs. A matched album's
            // url goes into albumUrl, and unmatched songs keep their own albumUrl.
            val songs = video.songs.map { song ->
                Song(song.id, song.name, song.artistsName, song.albumId, song.albumUrl).apply {
                    // Matching is by exact id, and the first matching album wins.
                    appleMusicAlbums.find { album -> album.id == song.albumId }?.let {
                        this.albumUrl = it.url
                    }
                }
            }
            songsLiveData.setValue(songs)
        }
    }

    /**
     * The empty string and empty list fill url slots that openPlayer sets afterwards; the start
     * position is whatever videoProgress holds now, which is the default VideoProgress until
     * fetchVideoProgress has stored a result.
     */
    fun createPlayerDetail(video: Video, autoPlay: Boolean = false, fromVideoSeries: Boolean = false, fromSection: String, source: String? = null): CLIPlayerVideoDetail {
        return CLIPlayerVideoDetail(video.videoId, video.title, video.genreAndLevels, video.subtitle, "", emptyList(), videoProgress.playbackPositionMs, video.castThumbnail, video.thumbnail, video.thumbnail, user.id, user.email, user.token, video.toVideoTracking().toJson(), autoPlay,
        if (fromVideoSeries) "Video Series Screen" else "Video Detail Screen", fromSection, source)
    }

    fun fetchVimeoUrl(embedCode: String, callback: (List<VimeoProgressive>) -> Unit) {
        launchWith {
            val vimeoUrls = runIO {
                getVimeoUrlUseCase.getVimeoProgressive(embedCode)
            }
            // The callback runs inside the launched block after the IO call returns, so it always
            // receives the fetched list.
            callback(vimeoUrls)
        }
    }

    fun fetchVideoProgress() {
        launchWith(false) {
            videoProgress = runIO {
                getVideoProgress.fetchVideoProgress(videoId)
            }
            // The field is updated before posting, so a later createPlayerDetail uses the same
            // progress that observers see.
            videoProgressLiveData.setValue(videoProgress)
        }
    }

    fun openPlayer(video: Video, fromVideoSeries: Boolean, fromSection: String, source: String?) {
        val playerDetail = createPlayerDetail(video, fromVideoSeries = fromVideoSeries, fromSection = fromSection, source = source)
        // A blank hlsUrl, meaning empty or whitespace only, sends playback down the progressive
        // mp4 path instead.
        if (video.hlsUrl.isNotBlank()) {
            playerDetail.hlsUrl = video.hlsUrl
            playerDetailEvent.setValue(playerDetail)
        } else {
            fetchVimeoUrl(video.embedCode) {
                // Each progressive entry keeps its url, quality and height, in the order returned.
                val mp4Urls = it.map { Mp4Url(it.url, it.quality, it.height) }
                playerDetail.mp4Urls = mp4Urls
                playerDetailEvent.setValue(playerDetail)
            }
        }
    }

    fun setSection(sectionName: String) {
        // Same effect as assigning section; the JvmName on its setter keeps this method from
        // clashing with the generated JVM setter of the same name.
        section = sectionName
    }

    fun toggleBookmark(video: Video, addBookmark: Boolean) {
        launchWith(false) {
            runIO {
                if (addBookmark) {
                    addToWatchlistUseCase.addToWatchlist(video.videoId)
                } else {
                    removeFromWatchlistUseCase.removeFromWatchlist(video.videoId)
                }
            }
        }
        // Emitted outside the launched block, so observers are notified whether or not the
        // watchlist call succeeds.
        bookmarkChanged.setValue(null)
    }
}
