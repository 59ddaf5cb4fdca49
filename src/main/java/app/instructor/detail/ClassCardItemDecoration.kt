/*
 * Sets up the card layout of the instructor detail list and paints its background. getItemOffsets
 * sets each row's margins from its view holder type, and onDraw fills a light grey panel behind
 * every VideoViewHolder row that reaches into those margins. Both methods use the same lazily read
 * dimensions and paint. getItemOffsets also keeps state in lastPosition, which it writes when it
 * measures a header and reads for the video rows after it. So which way cards pair up depends on a
 * header being measured before the cards beneath it.
 */
package app.instructor.detail

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.instructor2.InstructorInfoAdapter
import app.ui.zoomclasses.InstructorZoomClassesAdapter
import com.elravia.elravia.R
import viewholder.VideoViewHolder

/**
 * When alternating is true, video cards are paired, and each card gets half the horizontal margin
 * on the side that faces its neighbour.
 */
class ClassCardItemDecoration(
    private val resources: Resources,
    private val alternating: Boolean
) : RecyclerView.ItemDecoration() {
    /**
     * Read on first use; serves as card side and bottom margin, and as the overhang and corner
     * radius of the painted background.
     */
    private val bottomMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.instructor_detail_margin_bottom)
    }

    private val horizontalMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.browse_classes_item_horizontal_margin)
    }

    private val paint = Paint().apply {
        style = Paint.Style.FILL
        color = resources.getColor(R.color.light_grey, null)
    }

    /**
     * Adapter position of the last header measured; its parity decides which card of a pair counts
     * as the left one.
     */
    private var lastPosition = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val totalItemCount = parent.adapter?.itemCount ?: 0
        val viewHolder = parent.getChildViewHolder(view)
        // Instructor info and zoom class rows get only a bottom margin; holder types matched by
        // none of the branches get no offsets here.
        if ((viewHolder !is InstructorInfoAdapter.InstructorInfoViewHolder) &&
            (viewHolder !is InstructorZoomClassesAdapter.ZoomClassesViewHolder)
        ) {
            if (viewHolder is InstructorClassesHeaderAdapter.HeaderViewHolder) {
                outRect.bottom = 0
                lastPosition = childAdapterPosition
            } else if (viewHolder is VideoViewHolder) {
                outRect.bottom = bottomMargin
                outRect.left = bottomMargin
                outRect.right = bottomMargin

                // Example with a header at position 0: the card at 1 gets right = horizontalMargin
                // / 2 and the card at 2 gets left = horizontalMargin / 2, so the inner edges of a
                // pair are halved while the outer edges keep bottomMargin; a header at an odd
                // position swaps the test.
                if (alternating) {
                    (lastPosition % 2 == 0).let { firstItemIsInTheRow ->
                        (if (firstItemIsInTheRow) {
                            (childAdapterPosition % 2 != 0)
                        } else {
                            (childAdapterPosition % 2 == 0)
                        }).let { returnFalse ->
                            if (returnFalse) {
                                outRect.right = horizontalMargin / 2
                            } else {
                                outRect.left = horizontalMargin / 2
                            }
                        }
                    }
                    outRect.bottom = horizontalMargin
                }

                // The last adapter item gets a double bottom margin, which the rounded end of the
                // background drawn in onDraw partly fills.
                if (childAdapterPosition == totalItemCount - 1) {
                    outRect.bottom = bottomMargin * 2
                }
            }
        } else {
            outRect.bottom = bottomMargin
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.childCount.let {
            for (index in 0 until it) {
                parent.getChildAt(index).let { child ->
                    parent.getChildViewHolder(child).let { viewHolder ->
                        if (viewHolder is VideoViewHolder) {
                            (parent.adapter?.itemCount ?: 0).let { totalItemCount ->
                                parent.getChildAdapterPosition(child)
                                    .let { viewPosition ->
                                        if (viewPosition == totalItemCount - 1) {
                                            // Last card: this rounded rect rounds all four
                                            // corners, then the plain rect drawn next squares off
                                            // the top two, leaving only the bottom corners
                                            // rounded.
                                            RectF(
                                                child.left - bottomMargin.toFloat(),
                                                child.top.toFloat(),
                                                child.right + bottomMargin.toFloat(),
                                                child.bottom + bottomMargin.toFloat()
                                            ).let { rectF ->
                                                canvas.drawRoundRect(
                                                    rectF,
                                                    bottomMargin.toFloat(),
                                                    bottomMargin.toFloat(),
                                                    paint
                                                )
                                            }

                                            canvas.drawRect(
                                                child.left - bottomMargin.toFloat(),
                                                child.top.toFloat(),
                                                child.right + bottomMargin.toFloat(),
                                                child.bottom.toFloat(),
                                                paint
                                            )
                                        } else {
                                            // Other cards: a plain rect that runs bottomMargin
                                            // past the card's left, right and bottom edges.
                                            canvas.drawRect(
                                                child.left - bottomMargin.toFloat(),
                                                child.top.toFloat(),
                                                child.right + bottomMargin.toFloat(),
                                                child.bottom + bottomMargin.toFloat(),
                                                paint
                                            )
                                        }
                                    }
                            }
                        }
                    }
                }
            }
        }
    }
}
