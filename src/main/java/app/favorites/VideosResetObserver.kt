package app.favorites

import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment

/**
 * The Void trigger carries nothing. Each emission refreshes the adapter.
 */
class VideosResetObserver(private val fragment: FavoriteGroupClassesFragment) : (Void?) -> Unit {
    override fun invoke(trigger: Void?) {
        fragment.videosAdapter.refresh()
    }
}
