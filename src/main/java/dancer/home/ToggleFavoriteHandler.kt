package dancer.home

import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.home.HomeFragment

class ToggleFavoriteHandler(private val fragment: HomeFragment) : (Video, Boolean) -> Unit {
    override fun invoke(video: Video, bookmark: Boolean) {
        val vm = fragment.viewModel
        // The video and bookmark flag go unchanged to the view model's bookmark toggle.
        vm.toggleBookmark(video, bookmark)
    }
}
