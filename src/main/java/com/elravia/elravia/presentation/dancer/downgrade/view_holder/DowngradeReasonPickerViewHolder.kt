/*
 * Drives the downgrade reason picker. Tapping one of five reason views highlights it, shows the
 * free-text input and stores that view's label. Submit passes the stored label plus the typed text
 * to onReasonClick. A label appears only while the input is not empty, and the exit button reports
 * a cancel with false.
 */
package com.elravia.elravia.presentation.dancer.downgrade.view_holder

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import app.viewbindings.DowngradeReasonPickerBinding
import extensions.toVisibility

class DowngradeReasonPickerViewHolder(
    view: DowngradeReasonPickerBinding,
    onReasonClick: (reason: String, otherReason: String) -> Unit,
    onExitDowngrade: (Boolean) -> Unit
) : RecyclerView.ViewHolder(view.root) {

    private val reasonViews =
        listOf(view.reasonOne, view.reasonTwo, view.reasonThree, view.reasonFour, view.reasonFive)
    /**
     * Stays empty until a reason is tapped, so submitting before that sends an empty reason.
     */
    private var chosenReason = ""


    init {
        reasonViews.onEach { it.setOnClickListener { onReasonSelected(view, it) } }
        view.otherReasonInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                view.otherLabel.visibility = s.toString().isNotEmpty().toVisibility()
            }
        })
        view.exitButton.setOnClickListener {
            onExitDowngrade.invoke(false)
        }

        view.submitButton.setOnClickListener {
            onReasonClick.invoke(chosenReason, view.otherReasonInput.editableText.toString())
        }
    }

    private fun onReasonSelected(view: DowngradeReasonPickerBinding, v: View) {
        // All five backgrounds are reset before the tapped one is marked, so at most one reason
        // looks selected.
        reasonViews.onEach { it.setBackgroundResource(R.drawable.bg_downgrade_reason_unchecked) }
        view.otherReasonInput.apply {
            visibility = View.VISIBLE
            requestFocus()
        }
        // The clicked view is cast to TextView, and its visible text becomes the reason.
        chosenReason = (v as TextView).text.toString()
        v.setBackgroundResource(R.drawable.bg_gradient_outline_light_grey_filled)
    }
}
