/*
 * Builds a RecyclerView row with five reason views, a free-text field, an exit button and a title
 * view, and holds selectedReason and reasonText in public fields. Each reason view gets its own
 * ReasonChipClickListener, built from this holder, that view, the binding and closeSoftKeyboard.
 * The title view's DispatchingClickListener also receives this holder together with onReasonClick.
 */
package app.downgrade

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DispatchingClickListener
import app.text.CommonUtils
import app.viewbindings.VideoCardBinding
import cancellation.CancellationEvent

class CancellationReasonViewHolder(
        @JvmField val binding: VideoCardBinding,
        closeSoftKeyboard: ()->Unit,
        onReasonClick: (CancellationEvent, String, String)->Unit,
        onExitCancellation: (Boolean)->Unit
) : RecyclerView.ViewHolder(binding.getRoot()) {
    companion object {
        const val VIEW_TYPE = 0
    }

    @JvmField
    var selectedReason: CancellationEvent = CancellationEvent.ClickKeep
    @JvmField
    var reasonText: String? = ""

    /**
     * This is the id of rightGuideline, which is also the last entry in reasonViews.
     */
    @JvmField
    val defaultReasonViewId = (binding.rightGuideline as AppCompatTextView).id
    /**
     * Each binding view is cast to AppCompatTextView, so construction throws ClassCastException if
     * the inflated view has another type.
     */
    @JvmField
    val reasonViews = listOf(
            (binding.artistView as AppCompatTextView),
            (binding.durationView as AppCompatTextView),
            (binding.styleView as AppCompatTextView),
            (binding.dividerView as AppCompatTextView),
            (binding.rightGuideline as AppCompatTextView))

    class ReasonTextWatcher(private val binding: VideoCardBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        // Runs after every edit and sets bottomGuideline's visibility from CommonUtils.toFlagBit
        // of whether the text is non-empty. A null Editable becomes the string "null", which
        // counts as non-empty.
        override fun afterTextChanged(s: Editable?) {
            (binding.bottomGuideline as View).setVisibility(CommonUtils.toFlagBit((s.toString().isNotEmpty())))
        }
    }

    init {
        reasonViews.forEach {
            it.setOnClickListener(ReasonChipClickListener(
                    this,
                    it,
                    binding,
                    closeSoftKeyboard
            ))
        }
        (binding.card as AppCompatEditText).addTextChangedListener(ReasonTextWatcher(binding))
        (binding.layout as AppCompatButton).setOnClickListener { onExitCancellation.invoke(false) }
        (binding.titleView).setOnClickListener(DispatchingClickListener(onReasonClick, this))
    }
}
