/*
 * Shows zoom classes as cards and turns taps on a card's buttons into calls on a
 * DortaVioNavigation listener. onCreateViewHolder checks the inflated layout and gives each holder
 * the shared click lambda. onBindViewHolder derives the join, state and cancel views from the
 * item's registered, isOngoing and fullCapacity flags. Cancelling changes the item in currentList
 * in place and rebinds that row.
 */
package app.schedule.zoom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.ZoomVideo
import app.filter.FilterDiffCallback
import app.glide.AvatarLoader
import app.viewbindings.CardGuideBinding

class DortaVioAdapter(
    private val listener: DortaVioNavigation,
) : ListAdapter<ZoomVideo, DortaVioViewHolder>(dortaVioDiffCallback as DiffUtil.ItemCallback<ZoomVideo>) {

    /**
     * Gets the tapped view's id and adapter position. The join button opens the join URL for a
     * registered user and the class detail otherwise, cancel asks for confirmation first, and any
     * other id does nothing.
     */
    private val onDortaVioClick: (Int, Int) -> Unit = { viewId, position ->
        val video = currentList[position]
        if (viewId != R.id.btn_schedule_zoom_class_join) {
            if (viewId == R.id.tv_schedule_zoom_class_cancel) {
                // Runs once the cancel is confirmed. With both flags cleared, the rebind shows the
                // join button as a register button and hides the state label and cancel, since the
                // class is then unregistered and not full.
                listener.confirmCancel(video) {
                    video.registered = false
                    video.fullCapacity = false
                    // The same object was changed, so no new list reaches the diff, and the row
                    // must be rebound by position.
                    notifyItemChanged(position)
                }
            }
        } else if (video.registered) {
            listener.openJoinUrl(video.joinUrl)
        } else {
            listener.openClassDetail(video.id)
        }
    }

    override fun onBindViewHolder(holder: DortaVioViewHolder, position: Int) {
        val video = getItem(position)
        // Binding fields are used by role, not by name: guideline is cast to a text view for the
        // title, title is the join button, button is the state label and subtitle is the cancel
        // text.
        val binding = holder.binding
        (binding.guideline as AppCompatTextView).setText(video.title)
        binding.caption.setText(video.date)
        val image = binding.image
        AvatarLoader.loadImageWithPlaceholder(image, video.horizontalThumbnail, R.drawable.bg_gradient_fallback_resource)
        val context = binding.getRoot().context
        val joinButton = binding.title
        // 0 is View.VISIBLE and 8 is View.GONE. A registered user sees join only while the class
        // is ongoing; an unregistered user sees it unless the class is full.
        joinButton.setVisibility(if (if (video.registered) video.isOngoing else !video.fullCapacity) 0 else 8)
        joinButton.setBackgroundResource(
            if (video.isOngoing && video.registered) R.drawable.bg_grey_outline else R.drawable.bg_grey_filled
        )
        // Only a registered, ongoing class gets the outlined style, inactive colour and join text.
        val textColor = if (video.isOngoing && video.registered) R.color.inactive_label else R.color.white
        joinButton.setTextColor(ContextCompat.getColor(context, textColor))
        joinButton.setText(
            context.getString(
                if (video.isOngoing && video.registered) R.string.schedule_join_class else R.string.schedule_register
            )
        )
        val state = binding.button as AppCompatTextView
        // This is the reverse of the join rule in both branches, so exactly one of join button and
        // state label is visible.
        state.setVisibility(if (if (video.registered) !video.isOngoing else video.fullCapacity) 0 else 8)
        val stateText = when {
            video.registered -> R.string.schedule_state_registered
            video.fullCapacity -> R.string.schedule_state_class_full
            else -> R.string.schedule_register
        }
        state.setText(context.getString(stateText))
        // Cancel is only offered for registered classes that are not live.
        binding.subtitle.setVisibility(if ((if (!video.registered || video.isOngoing) 0 else 1) == 0) 8 else 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DortaVioViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_schedule_zoom_class, parent, false)
        // i2 holds the id being looked up, so the exception names the first missing view. The root
        // fills both layout slots, and the guideline is not null-checked.
        var i2 = R.id.btn_schedule_zoom_class_join
        val view1 = view.findViewById<AppCompatTextView>(R.id.btn_schedule_zoom_class_join)
        if (view1 != null) {
            val layout = view as ConstraintLayout
            i2 = R.id.cv_schedule_zoom_class_image
            val view2 = view.findViewById<CardView>(R.id.cv_schedule_zoom_class_image)
            if (view2 != null) {
                val guideline = view.findViewById<Guideline>(R.id.gl_schedule_zoom_class_end)
                i2 = R.id.iv_schedule_zoom_class_thumbnail
                val view3 = view.findViewById<AppCompatImageView>(R.id.iv_schedule_zoom_class_thumbnail)
                if (view3 != null) {
                    i2 = R.id.tv_schedule_zoom_class_cancel
                    val view4 = view.findViewById<AppCompatTextView>(R.id.tv_schedule_zoom_class_cancel)
                    if (view4 != null) {
                        i2 = R.id.tv_schedule_zoom_class_date
                        val view5 = view.findViewById<AppCompatTextView>(R.id.tv_schedule_zoom_class_date)
                        if (view5 != null) {
                            i2 = R.id.tv_schedule_zoom_class_state
                            val view6 = view.findViewById<AppCompatTextView>(R.id.tv_schedule_zoom_class_state)
                            if (view6 != null) {
                                i2 = R.id.tv_schedule_zoom_class_title
                                val view7 = view.findViewById<AppCompatTextView>(R.id.tv_schedule_zoom_class_title)
                                if (view7 != null) {
                                    val binding = CardGuideBinding(
                                        layout, view1, layout, view2, guideline, view3, view4, view5,
                                        view6, view7
                                    )
                                    return DortaVioViewHolder(binding, onDortaVioClick)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(i2)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * Kept in the companion, so all adapter instances share one diff callback.
         */
        private val dortaVioDiffCallback = FilterDiffCallback(2)
    }
}
