/*
 * Hides one chip group picked by a key: "style" hides styles, "video_type" hides categories.
 */
package app.velriro

import android.view.View
import com.elravia.elravia.presentation.dancer.class_filter.VelriRoFragment

class FilterVisibilityUpdater(
    private val fragment: VelriRoFragment
) : Function1<String?, Unit> {

    override fun invoke(visibilityKey: String?) {
        // Any other key, including null, changes nothing. Nothing here makes a hidden group
        // visible again.
        if (visibilityKey == "style") {
            fragment.bindingView.vfsStyles.visibility = View.GONE
        } else if (visibilityKey == "video_type") {
            fragment.bindingView.vfsCategories.visibility = View.GONE
        }
    }
}
