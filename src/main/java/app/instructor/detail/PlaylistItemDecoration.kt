/*
 * Draws a card-style background behind the playlist rows of a RecyclerView built from
 * InstructorPlaylistAdapter holders. getItemOffsets reserves space below and beside each row, and
 * onDraw paints into that space: a light grey fill across the side padding and the gap below, a
 * silver divider inside the gap, and a card bottom with rounded corners on the last row. The
 * dimensions load from resources on first use, and both passes share them, so the reserved space
 * and the painted area stay the same size.
 */
package app.instructor.detail

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import instructor.playlist.InstructorPlaylistAdapter

class PlaylistItemDecoration(
  val resources: Resources
) : RecyclerView.ItemDecoration() {
  // Lazy loaded margin bottom from resources
  val marginBottom by lazy {
    resources.getDimensionPixelSize(R.dimen.instructor_detail_margin_bottom)
  }

  // Lazy loaded item spacing from resources
  val itemSpacing by lazy {
    resources.getDimensionPixelSize(R.dimen.playlist_item_spacing)
  }

  // Lazy loaded padding from resources
  val zoomPaddingHorizontal by lazy {
    resources.getDimensionPixelSize(R.dimen.instructor_zoom_padding_horizontal)
  }

  // Lazy loaded divider size from resources
  private val dividerSize by lazy {
    resources.getDimensionPixelSize(R.dimen.playlist_item_divider_size)
  }

  /**
   * Both paints are built once, when the decoration is constructed, and reused on every draw;
   * colours are read with no theme.
   */
  val lightGreyPaint = Paint().apply {
    style = Paint.Style.FILL
    color = resources.getColor(R.color.light_grey, null)
  }

  val silverPaint = Paint().apply {
    style = Paint.Style.FILL
    color = resources.getColor(R.color.silver, null)
  }

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    // The holder type decides the offsets; any other holder type leaves outRect as it was passed
    // in.
    val holder = parent.getChildViewHolder(view)

    if (holder is InstructorPlaylistAdapter.HeaderHolder) {
      outRect.bottom = 0
    } else if (holder is InstructorPlaylistAdapter.ConnectSpotifyHolder) {
      outRect.bottom = marginBottom
    } else if (holder is InstructorPlaylistAdapter.PlaylistRowHolder) {
      if (holder.isLast) {
        // The last row reserves twice marginBottom: onDraw paints the first marginBottom as the
        // rounded card bottom, and the rest stays empty, for example 16px gives 32px, of which 16
        // are grey.
        outRect.bottom = marginBottom * 2;
      } else {
        outRect.bottom = itemSpacing
      }
      // Equal side gutters hold the fill that onDraw paints from child.left - padding to
      // child.right + padding.
      outRect.left = zoomPaddingHorizontal
      outRect.right = zoomPaddingHorizontal
    }
  }

  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    // Only attached children are visited, so only rows on screen get a background; item
    // decorations draw beneath their children, so the rows' own content shows on top of the fill.
    for (index in 0 until parent.childCount) {
      val child = parent.getChildAt(index)
      if (parent.getChildViewHolder(child) is InstructorPlaylistAdapter.PlaylistRowHolder) {
        val holder = parent.getChildViewHolder(child) as InstructorPlaylistAdapter.PlaylistRowHolder
        val padding = zoomPaddingHorizontal
        if (holder.isLast) {
          // The radius equals marginBottom, and the rounded rect reaches marginBottom below the
          // row, matching the extra offset reserved for the last row.
          val radius = marginBottom.toFloat()
          canvas.drawRoundRect(
            RectF(
              child.left.toFloat() - zoomPaddingHorizontal,
              child.top.toFloat(),
              child.right.toFloat() + zoomPaddingHorizontal,
              child.bottom.toFloat() + marginBottom
            ),
            radius,
            radius,
            lightGreyPaint
          )
          // This square rect covers the row's own bounds and hides the rounded top corners, so
          // only the bottom corners of the card look rounded.
          canvas.drawRect(
            child.left.toFloat() - zoomPaddingHorizontal,
            child.top.toFloat(),
            child.right.toFloat() + zoomPaddingHorizontal,
            child.bottom.toFloat(),
            lightGreyPaint
          )
        } else {
          // Draw the background for the item
          canvas.drawRect(
            child.left.toFloat() - padding,
            child.top.toFloat(),
            child.right.toFloat() + padding,
            child.bottom.toFloat() + itemSpacing,
            lightGreyPaint
          )

          // The divider is centred in the gap using integer division (spacing 9 gives an offset of
          // 4) and spans only the child's width, not the gutters.
          canvas.drawRect(
            child.left.toFloat(),
            child.bottom.toFloat() + itemSpacing / 2,
            child.right.toFloat(),
            child.bottom.toFloat() + itemSpacing / 2 + dividerSize,
            silverPaint
          )
        }
      }
    }
  }
}
