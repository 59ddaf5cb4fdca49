/*
 * A callback that turns Vimeo progressive entries into Mp4Url values on the given player detail,
 * then publishes that detail through the view model's secondaryPlayerDetailEvent.
 */
package app.classdetail

import com.elravia.elravia.domain.model.VimeoProgressive
import com.elravia.elravia.presentation.player.CLIPlayerVideoDetail
import com.elravia.elravia.presentation.player.Mp4Url

class Mp4UrlListMapper(
    private val detail: CLIPlayerVideoDetail,
    private val viewModel: ClassDetailViewModel
) : (List<VimeoProgressive>) -> Unit {
    override fun invoke(urlList: List<VimeoProgressive>) {
        // Replaces any earlier list. An empty input still leaves an empty list, and the detail is
        // still published.
        detail.mp4Urls = urlList.map { progressive ->
            Mp4Url(progressive.url, progressive.quality, progressive.height)
        }
        viewModel.secondaryPlayerDetailEvent.value =
            detail
    }
}
