/*
 * Groups the views of one playlist track row, passed in by the creator. The outer ConstraintLayout
 * stays private and is reached only through getRoot.
 */
package app.viewbindings

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.LayoutBinding

/** A track of an instructor's playlist (layout item_track). */
class ItemTrackBinding(
    private val rootView: ConstraintLayout,
    val clTrack: ConstraintLayout,
    val cvTrackThumbnail: CardView,
    val ivTrackPlus: AppCompatImageView,
    val ivTrackThumbnail: AppCompatImageView,
    val tvTrackDescription: AppCompatTextView,
    val tvTrackTitle: AppCompatTextView,
) : LayoutBinding {
    /**
     * This is the only way to reach rootView, which is a different layout from the public clTrack.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
