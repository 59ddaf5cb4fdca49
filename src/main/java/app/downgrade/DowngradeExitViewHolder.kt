/*
 * Binds the cancellation-done row, whose button calls onExitDowngrade with false. The binding
 * stays public.
 */
package app.downgrade

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.databinding.FragmentCancellationDoneBinding

class DowngradeExitViewHolder(
    val binding: FragmentCancellationDoneBinding,
    onExitDowngrade: (Boolean) -> Unit
) : RecyclerView.ViewHolder(
binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
    init {
        binding.btnCancellationDone.setOnClickListener { onExitDowngrade.invoke(false) }
    }
}
