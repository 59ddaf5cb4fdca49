package app.classdetail

import com.elravia.elravia.domain.model.Video

private suspend fun ClassDetailViewModel.loadVideoDetail() {
    val video = runIO { getVideoDetailUseCase.fetchVideoById(videoId) }
    this.video.value = video
    attachAlbumsToSongs(video)

    //如果有trailer 要直接開播
    if (video.hasTrailer && section.isEmpty() && isLoading.not()) {
        this.video.value?.apply {
            when {
                hlsTrailerUrl.isNotBlank() -> {
                    setSection(hlsTrailerUrl)
                    messageEvent.value = hlsTrailerUrl
                }
                trailerEmbedCode.isNotBlank() -> {
                    // Asynchronous: on an empty URL list no section is set and no message is
                    // emitted.
                    fetchVimeoUrls(trailerEmbedCode) { urlList ->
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
