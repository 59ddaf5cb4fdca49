package app.instructor2

import android.view.View

/**
 * The info row's clicks, told apart by index: 0 close, 1 Facebook, 2 Instagram, 3 Twitter,
 * 4 TikTok, 5 favourite (asks for the opposite of the shown state).
 */
class InstructorInfoClickListener(
    private val adapter: InstructorInfoAdapter,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val info = adapter.info
        when (index) {
            0 -> adapter.onCloseClick()
            1 -> adapter.onSocialLinkClick(info.facebookUrl)
            2 -> adapter.onSocialLinkClick(info.instagramUrl)
            3 -> adapter.onSocialLinkClick(info.twitterUrl)
            4 -> adapter.onSocialLinkClick(info.tiktokUrl)
            else -> adapter.onActionClick(info.id, !info.isFavored)
        }
    }
}
