/*
 * Shows one instructor's profile as the single row of a RecyclerView. The mutable info field is
 * the only data source, and onBindViewHolder reads it to fill the avatar, name, HTML biography,
 * social icons and favourite button. Click listeners are attached once per view holder, when it is
 * created. Each listener gets the adapter and a distinct index from 0 to 5.
 */
package app.instructor2

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.glide.AvatarLoader
import app.instructor.detail.InstructorUiModel
import app.text.CommonUtils
import com.elravia.elravia.databinding.ItemInstructorInfoBinding
import com.elravia.elravia.R

class InstructorInfoAdapter(
    val onSocialLinkClick: (link: String) -> Unit,
    val onCloseClick: () -> Unit,
    val onActionClick: (favoriteInstructor: Int, isFavored: Boolean) -> Unit,
) : RecyclerView.Adapter<InstructorInfoAdapter.InstructorInfoViewHolder>() {

    /**
     * Read only while binding, so assigning a new value does not redraw a row that is already
     * bound until it is bound again.
     */
    var info = InstructorUiModel()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): InstructorInfoViewHolder {
        // The generated binding checks every required view and names the first one missing.
        return InstructorInfoViewHolder(
            ItemInstructorInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * The adapter always holds exactly one row, whatever info contains.
     */
    override fun getItemCount() =  1

    override fun onBindViewHolder(
        holder: InstructorInfoViewHolder,
        position: Int,
    ) {

        holder.binding.apply {
            AvatarLoader.loadAvatarWithDefault(ivInstructorInfoAvatar, info.headShot, info.initialNames, R.dimen.instructor_initial_name_size, R.dimen.instructor_avatar_size)
            tvInstructorInfoName.text = info.name
            // API 24 and later need the overload that takes a flag, and compact mode is passed
            // there; older versions only offer the single-argument form.
            tvInstructorInfoDescription.text = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(info.biography, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(info.biography)
            }
            // Each social icon's visibility depends only on whether its URL string is non-empty,
            // so an empty URL gives its icon a different state from a filled one.
            ivInstructorInfoFacebook.visibility = CommonUtils.toFlagBit(info.facebookUrl.isNotEmpty())
            ivInstructorInfoInstagram.visibility = CommonUtils.toFlagBit(info.instagramUrl.isNotEmpty())
            ivInstructorInfoTwitter.visibility = CommonUtils.toFlagBit(info.twitterUrl.isNotEmpty())
            ivInstructorInfoTiktok.visibility = CommonUtils.toFlagBit(info.tiktokUrl.isNotEmpty())
            // The four isFavored branches below must stay in agreement: the filled background,
            // remove text, active heart and white text go together, and the outline background,
            // favourite text, black heart and black_pearl text go together.
            vInstructorInfoFavoriteBg.setBackgroundResource(
                when(info.isFavored) {
                    true -> R.drawable.bg_gradient_filled
                    else -> R.drawable.bg_gradient_outline
                }
            )
            tvInstructorInfoFavorite.text = root.context.getString(when(info.isFavored) {
                true -> R.string.instructor_remove_favorite
                else -> R.string.instructor_favorite
            })
            // The zeros clear the top, right and bottom drawables, leaving only the heart at the
            // start.
            tvInstructorInfoFavorite.setCompoundDrawablesWithIntrinsicBounds(
                when(info.isFavored) {
                    true -> R.drawable.ic_active_love_for_instructor
                    else -> R.drawable.ic_black_love
                }, 0, 0, 0
            )
            tvInstructorInfoFavorite.setTextColor(ContextCompat.getColor(root.context, when(info.isFavored) {
                true -> R.color.white
                else -> R.color.black_pearl
            }))
        }
    }


    inner class InstructorInfoViewHolder(val binding: ItemInstructorInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The listeners are set here rather than in onBindViewHolder, so rebinding never creates
         * new listener objects.
         */
        init {
            binding.ivInstructorInfoClose.setOnClickListener(
                InstructorInfoClickListener(
                    this@InstructorInfoAdapter,
                    0
                )
            )
            binding.ivInstructorInfoFacebook.setOnClickListener(
                InstructorInfoClickListener(
                    this@InstructorInfoAdapter,
                    1
                )
            )
            binding.ivInstructorInfoInstagram.setOnClickListener(
                InstructorInfoClickListener(
                    this@InstructorInfoAdapter,
                    2
                )
            )
            binding.ivInstructorInfoTwitter.setOnClickListener(
                InstructorInfoClickListener(
                    this@InstructorInfoAdapter,
                    3
                )
            )
            binding.ivInstructorInfoTiktok.setOnClickListener(
                InstructorInfoClickListener(
                    this@InstructorInfoAdapter,
                    4
                )
            )
            binding.vInstructorInfoFavoriteBg.setOnClickListener(
                InstructorInfoClickListener(
                    this@InstructorInfoAdapter,
                    5
                )
            )
        }
    }
}
