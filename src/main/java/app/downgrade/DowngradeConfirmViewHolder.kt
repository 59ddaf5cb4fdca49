/*
 * Binds the cancellation-confirmation row. The exit text calls onExitDowngrade with true, and the
 * continue button calls onContinueClick.
 */
package app.downgrade

import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.databinding.FragmentCancellationConfirmationBinding

class DowngradeConfirmViewHolder(
        binding: FragmentCancellationConfirmationBinding,
        onContinueClick: ()->Unit,
        onExitDowngrade: (Boolean)->Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // This passes true, while the done row and the reason row pass false.
        binding.tvCancellationConfirmationExit.setOnClickListener{onExitDowngrade.invoke(true)}
        binding.btnCancellationConfirmationContinue.setOnClickListener { onContinueClick.invoke() }
    }
}
