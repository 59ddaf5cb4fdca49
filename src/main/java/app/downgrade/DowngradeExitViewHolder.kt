package app.downgrade

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.viewbindings.ScreenBinding

class DowngradeExitViewHolder(
    private val binding: ScreenBinding,
    onExitDowngrade: (Boolean) -> Unit
) : RecyclerView.ViewHolder(
    when(binding.variant) {
        0 -> binding.root
        else -> binding.root
    }) {
    companion object {
        const val VIEW_TYPE = 0
    }
    init {
        (binding.secondView as AppCompatButton).setOnClickListener { onExitDowngrade.invoke(false) }
    }
}
