/*
 * Shows the final downgrade row: its action panel reports exit with true, and bind fills the
 * message with the given downgrade date.
 */
package com.elravia.elravia.presentation.dancer.downgrade.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import app.viewbindings.ActionPanelBinding

class DowngradeReasonDoneViewHolder(
    private val view: ActionPanelBinding,
    onExitDowngrade: (Boolean) -> Unit
) : RecyclerView.ViewHolder(view.actionPanel) {
    init {
        view.tvActionPanel.setOnClickListener {
            onExitDowngrade.invoke(true)
        }
    }

    fun bind(downgradeDate: String) {
        // The date goes into the format argument of the string resource.
        val message =
            itemView.context.getString(R.string.downgrade_reason_done_description, downgradeDate)
        view.tvActionPanelIndicator.text = message
    }
}
