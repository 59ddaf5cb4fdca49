/*
 * Refetches progress only when the reported non-null id equals the fragment's current video id.
 */
package app.classdetail

class CompletedVideoLambda(private val fragment: ClassDetailFragment) : Function1<Int?, Unit> {
    override fun invoke(id: Int?) = with(fragment) {
        val videoId = viewModel.videoId
        if (id != null && id == videoId) {
            viewModel.fetchVideoProgress()
        }
    }
}
