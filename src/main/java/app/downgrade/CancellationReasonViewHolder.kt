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
        val binding: VideoCardBinding,
        closeSoftKeyboard: ()->Unit,
        onReasonClick: (CancellationEvent, String?, String?)->Unit,
        onExitCancellation: (Boolean)->Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Stays ClickKeep until a chip whose text matches a known label is tapped.
     */
    private var selectedReason: CancellationEvent = CancellationEvent.ClickKeep
    /**
     * Null after any chip other than "More... " is tapped.
     */
    private var reasonText: String? = ""

    /**
     * The rightGuideline chip is the default reason. Tapping it closes the keyboard and drives
     * bottomGuideline's visibility.
     */
    private val defaultReasonViewId = (binding.rightGuideline as AppCompatTextView).id
    private val reasonViews = listOf(
            (binding.artistView as AppCompatTextView),
            (binding.durationView as AppCompatTextView),
            (binding.styleView as AppCompatTextView),
            (binding.dividerView as AppCompatTextView),
            (binding.rightGuideline as AppCompatTextView))

    /**
     * Writes selectedReason and reasonText back into the holder it was created for.
     */
    class ReasonChipClickListener(
            private var holder: CancellationReasonViewHolder,
            private val currentChip: AppCompatTextView,
            private val binding: VideoCardBinding,
            private val closeSoftKeyboard: ()-> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Compares ids so exactly one chip ends up selected.
            holder.reasonViews.forEach { chip -> if (chip.id == currentChip.id) chip.select() else chip.deselect() }
            binding.bottomGuideline.setVisibility(CommonUtils.toFlagBit((currentChip.id == holder.defaultReasonViewId)))
            if (currentChip.id == holder.defaultReasonViewId) {
                closeSoftKeyboard.invoke()
            }
            // Matches on the displayed text, so any other text, including "More..." without the
            // trailing space, falls to ClickKeep.
            holder.selectedReason = when(currentChip.text) {
                "Artist" -> CancellationEvent.ClickArtist
                "Style" -> CancellationEvent.ClickEnergy
                "Duration" -> CancellationEvent.ClickDuration
                "More... " -> CancellationEvent.ClickOther
                else -> CancellationEvent.ClickKeep
            }
            // Copies the field's text at tap time. Text typed afterwards is not stored here.
            holder.reasonText = if (holder.selectedReason == CancellationEvent.ClickOther) (binding.card as AppCompatEditText).text.toString() else null
        }
    }

    class ReasonTextWatcher(private val binding: VideoCardBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        override fun afterTextChanged(s: Editable?) {
            // Writes the same view as the chip listener, so the last tap or edit decides the
            // visibility.
            binding.bottomGuideline.setVisibility(CommonUtils.toFlagBit((s.toString().isNotEmpty())))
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
