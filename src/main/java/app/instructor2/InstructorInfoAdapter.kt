package app.instructor2

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.glide.loadAvatarWithDefault
import app.instructor.detail.InstructorUiModel
import app.text.toFlagBit
import app.viewbindings.VideoCardBinding
import com.elravia.elravia.R

/**
 * Adapter with exactly one row, showing the instructor held in info, with callbacks for social
 * links, closing and favoriting.
 */
class InstructorInfoAdapter(
    val onSocialLinkClick: (link: String) -> Unit,
    val onCloseClick: () -> Unit,
    val onActionClick: (favoriteInstructor: Int, isFavored: Boolean) -> Unit,
) : RecyclerView.Adapter<InstructorInfoAdapter.InstructorInfoViewHolder>() {

    /**
     * Read only during binding, so a new value appears on screen only after the row is rebound.
     */
    var info = InstructorUiModel()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): InstructorInfoViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_instructor_info, parent, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val socialNetworkBarrier = requireView<Barrier>(R.id.b_instructor_detail_social_network)
        val avatarView = requireView<AppCompatImageView>(R.id.iv_instructor_info_avatar)
        val closeView = requireView<AppCompatImageView>(R.id.iv_instructor_info_close)
        val facebookView = requireView<AppCompatImageView>(R.id.iv_instructor_info_facebook)
        val instagramView = requireView<AppCompatImageView>(R.id.iv_instructor_info_instagram)
        val tiktokView = requireView<AppCompatImageView>(R.id.iv_instructor_info_tiktok)
        val twitterView = requireView<AppCompatImageView>(R.id.iv_instructor_info_twitter)
        val descriptionView = requireView<TextView>(R.id.tv_instructor_info_description)
        val favoriteView = requireView<AppCompatTextView>(R.id.tv_instructor_info_favorite)
        val nameView = requireView<TextView>(R.id.tv_instructor_info_name)
        val favoriteBackground = requireView<View>(R.id.v_instructor_info_favorite_bg)

        // Arguments are positional, so their order must match the VideoCardBinding constructor.
        // The cast throws if the layout root is not a LinearLayout.
        return InstructorInfoViewHolder(
            VideoCardBinding(
                view as LinearLayout,
                socialNetworkBarrier,
                avatarView,
                closeView,
                facebookView,
                instagramView,
                tiktokView,
                twitterView,
                descriptionView,
                favoriteView,
                nameView,
                favoriteBackground,
            )
        )
    }

    /**
     * Always one row, so position is never used when binding.
     */
    override fun getItemCount() =  1

    override fun onBindViewHolder(
        holder: InstructorInfoViewHolder,
        position: Int,
    ) {

        holder.binding.apply {
            ivInstructorInfoAvatar.loadAvatarWithDefault(info.headShot, info.initialNames, R.dimen.instructor_initial_name_size, R.dimen.instructor_avatar_size)
            durationView.text = info.name
            // FROM_HTML_MODE_COMPACT exists only from API 24 (N). Older devices fall back to the
            // one-argument overload.
            levelView.text = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(info.biography, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(info.biography)
            }
            // An empty URL passes false to toFlagBit, so each social icon's visibility follows
            // whether its link is set.
            leftGuideline.visibility = (info.facebookUrl.isNotEmpty()).toFlagBit()
            artistView.visibility = (info.instagramUrl.isNotEmpty()).toFlagBit()
            rightGuideline.visibility = (info.twitterUrl.isNotEmpty()).toFlagBit()
            styleView.visibility = (info.tiktokUrl.isNotEmpty()).toFlagBit()
            // isFavored drives the background, label, icon and text colour together. Change all
            // four branches as a set.
            dividerView.setBackgroundResource(
                when(info.isFavored) {
                    true -> R.drawable.bg_gradient_filled
                    else -> R.drawable.bg_gradient_outline
                }
            )
            titleView.text = root.context.getString(when(info.isFavored) {
                true -> R.string.instructor_remove_favorite
                else -> R.string.instructor_favorite
            })
            // Only the left slot gets a drawable; 0 leaves the other three empty.
            titleView.setCompoundDrawablesWithIntrinsicBounds(
                when(info.isFavored) {
                    true -> R.drawable.ic_active_love_for_instructor
                    else -> R.drawable.ic_black_love
                }, 0, 0, 0
            )
            titleView.setTextColor(ContextCompat.getColor(root.context, when(info.isFavored) {
                true -> R.color.white
                else -> R.color.black_pearl
            }))
        }
    }


    inner class InstructorInfoViewHolder(val binding: VideoCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are attached once per holder rather than on every bind. The index (0 to 5) is
         * the only thing that tells the six listeners apart.
         */
        init {
            binding.bottomGuideline.setOnClickListener(
                InstructorInfoClickListener(
                    this@InstructorInfoAdapter,
                    0
                )
            )
            binding.leftGuideline.setOnClickListener(
                InstructorInfoClickListener(
                    this@InstructorInfoAdapter,
                    1
                )
            )
            binding.artistView.setOnClickListener(
                InstructorInfoClickListener(
                    this@InstructorInfoAdapter,
                    2
                )
            )
            binding.rightGuideline.setOnClickListener(
                InstructorInfoClickListener(
                    this@InstructorInfoAdapter,
                    3
                )
            )
            binding.styleView.setOnClickListener(
                InstructorInfoClickListener(
                    this@InstructorInfoAdapter,
                    4
                )
            )
            binding.dividerView.setOnClickListener(
                InstructorInfoClickListener(
                    this@InstructorInfoAdapter,
                    5
                )
            )
        }
    }
}
