package app.favorites

import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment

/**
 * The Void trigger carries nothing. Each emission calls f on the adapter.
 */
class VideosResetObserver(private val fragment: FavoriteGroupClassesFragment) : (Void?) -> Unit {
    override fun invoke(trigger: Void?) {
        fragment.videosAdapter.f()
    }
}
