/*
 * Wraps the cancellation-discount layout as a RecyclerView row. Its cancel text calls
 * onCancelAccountClick and its discount button calls onRequestDiscount. The binding is not kept,
 * so the holder has no state after construction.
 */
package app.downgrade

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.databinding.FragmentCancellationDiscountBinding

class CancelAccountViewHolder(
        binding: FragmentCancellationDiscountBinding,
        onCancelAccountClick: () -> Unit,
        onRequestDiscount: ()->Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

    init {
        binding.tvCancellationDiscountCancel.setOnClickListener { onCancelAccountClick.invoke() }
        binding.btnCancellationDiscount.setOnClickListener { onRequestDiscount.invoke() }
    }
}
