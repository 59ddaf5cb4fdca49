/*
 * Searches videos with the view model's current searchQuery through runIO and stores them in
 * videoList.
 */
package app.search.ui

class GetCoursesContinuation(private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        viewModel.videoList.value =
            viewModel.runIO { viewModel.getAllCoursesUseCase.searchVideos(viewModel.searchQuery) }
    }
}
