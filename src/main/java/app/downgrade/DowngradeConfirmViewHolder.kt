package app.downgrade

import androidx.recyclerview.widget.RecyclerView
import app.viewbindings.CancellationConfirmationBinding

class DowngradeConfirmViewHolder(
        binding: CancellationConfirmationBinding,
        onContinueClick: ()->Unit,
        onExitDowngrade: (Boolean)->Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Exit passes true; DowngradeExitViewHolder's button passes false to the same kind of
        // callback.
        binding.exitButton.setOnClickListener{onExitDowngrade.invoke(true)}
        binding.continueButton.setOnClickListener { onContinueClick.invoke() }
    }
}
