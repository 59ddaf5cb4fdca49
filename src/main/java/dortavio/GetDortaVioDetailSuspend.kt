package dortavio

/**
 * Loads the class's zoom video through runIO and publishes it to zoomVideo.
 */
suspend fun getDortaVioDetail(viewModel: DortaVioDetailViewModel, classId: Int) {
    val result = viewModel.runIO {
        viewModel.getDortaVioDetailUseCase.getZoomVideo(classId)
    }
    viewModel.zoomVideo.value = result
}
