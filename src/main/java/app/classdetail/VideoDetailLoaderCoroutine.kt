/*
 * Fetches the video by id on IO and publishes it, then fetches album artwork if needed. If the
 * video has a trailer, no section is set yet and loading is not true, it sets the trailer as the
 * section and emits it through messageEvent.
 */
package app.classdetail

import com.elravia.elravia.domain.model.Video

internal suspend fun ClassDetailViewModel.loadCourseVideos() {
    val video = runIO { getVideoDetailUseCase.fetchVideoById(videoId) }
    this.video.value = video
    fetchAlbumArtworkIfNeeded(video)

    //如果有trailer 要直接開播
    if (video.hasTrailer && section.isEmpty() && isLoading.value != true) {
        this.video.value?.apply {
            when {
                // The HLS URL is preferred. The embed code is resolved through Vimeo only when the
                // HLS URL is blank, and then only the first returned URL is used; an empty result
                // starts nothing.
                hlsTrailerUrl.isNotBlank() -> {
                    setSection(hlsTrailerUrl)
                    messageEvent.value = hlsTrailerUrl
                }
                trailerEmbedCode.isNotBlank() -> {
                    fetchVimeoUrl(trailerEmbedCode) { urlList ->
                        if (urlList.isNotEmpty()) {
                            setSection(urlList.first().url)
                            messageEvent.value = section
                        }
                    }
                }
            }
        }
    }
}
