/*
 * TextView helpers. linkify turns the listed phrases into clickable spans that call their
 * listeners. The filter helpers set a button label from the count of active filters in a
 * VideoFilterUiModel.
 */
package app.glide

import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.velriro.VideoFilterUiModel
import com.elravia.elravia.R

fun TextView.linkify(links: Array<Pair<String, View.OnClickListener>>, colorInt: Int? = null) {
    val spanStr = SpannableString(text)
    var currentIndexOfSpan = -1
    for (link in links) {

        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = colorInt ?: ds.linkColor
            }

            override fun onClick(view: View) {
                // Collapses the selection to the start so the tapped link is not left highlighted,
                // then runs the listener.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }

        // Searches from one past the previous match's start, so phrases must be listed in text
        // order; "a" listed twice in "a and a" matches at 0, then at 6.
        val indexOfSpan = text.toString().indexOf(
            string = link.first,
            startIndex = currentIndexOfSpan + 1
        )

        currentIndexOfSpan = indexOfSpan

        spanStr.setSpan(
            clickableSpan,
            indexOfSpan,
            indexOfSpan + link.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Without LinkMovementMethod, taps never reach the clickable spans.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spanStr, TextView.BufferType.SPANNABLE)
}

fun AppCompatTextView.setFilterLabel(countActiveFilters: Int) {
    // Zero gives the plain label; otherwise the count, e.g. 3, is formatted into the label.
    text = when { countActiveFilters == 0 -> context?.getString(R.string.label_filter)
        else -> context?.getString(R.string.label_btn_filter, countActiveFilters)
    }
}

fun AppCompatTextView.setFilterLabelFromState(state: VideoFilterUiModel) {
    setFilterLabel(state.countActiveFilters())
}

fun AppCompatTextView.setTextVisible(text: String) {
    this.text = text
    visibility = View.VISIBLE
}
