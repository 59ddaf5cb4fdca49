/*
 * Sets up one confirmation row of the downgrade flow. The exit button reports a cancel with false,
 * and the downgrade button fires its callback. When the row is created, the first character of
 * each of five texts is tinted with the primary color.
 */
package com.elravia.elravia.presentation.dancer.downgrade.view_holder

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import app.viewbindings.DowngradeReasonConfirmationBinding

class DowngradeReasonConfirmationViewHolder(
    private val view: DowngradeReasonConfirmationBinding,
    onDowngradeClick: () -> Unit,
    onExitDowngrade: (Boolean) -> Unit
) : RecyclerView.ViewHolder(view.root) {
    init {
        view.exitButton.setOnClickListener {
            onExitDowngrade.invoke(false)
        }

        view.downgradeButton.setOnClickListener {
            onDowngradeClick.invoke()
        }

        val primary = ContextCompat.getColor(itemView.context, R.color.cli_primary)
        // Each text needs at least one character, because the span covers index 0 to 1; the text
        // is set again so the spanned copy is what shows.
        listOf(view.text1, view.text2, view.text3, view.text4, view.text5)
            .forEach {
                val string = SpannableString(it.text)
                string.setSpan(
                    ForegroundColorSpan(primary),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                it.text = string
            }
    }
}
