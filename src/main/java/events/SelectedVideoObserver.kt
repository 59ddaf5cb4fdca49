package events

import androidx.lifecycle.Observer
import app.classdetail.ClassDetailContainerViewModel
import app.model.ClassTab
import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.class_detail.ClassDetailContainerFragment

/** A class chosen on a detail page opens as a new page after it, with the list it was chosen from. */
class SelectedVideoObserver(
    private val viewModel: ClassDetailContainerViewModel,
    private val fragment: ClassDetailContainerFragment
) : Observer<Pair<Video, String>> {
    override fun onChanged(value: Pair<Video, String>) {
        viewModel.items.add(ClassTab(value.first.videoId, value.second, null))
        fragment.pagerAdapter.notifyItemInserted(viewModel.items.size - 1)
        fragment.bindingView.vpClassDetail.currentItem = viewModel.items.size - 1
    }
}
