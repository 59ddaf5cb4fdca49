package app.schedule.zoom

import android.view.View

/** Hands a row's click to the adapter with the clicked view's id and the row's position. */
class DortaVioClickListener(
    private val holder: DortaVioViewHolder,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            holder.onDortaVioClick(view.id, position)
        }
    }
}
