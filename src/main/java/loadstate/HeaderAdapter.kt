/*
 * Supplies the load-state row of a paged list. Paging's LoadStateAdapter creates and binds the
 * holder with the current LoadState, the bind step toggles the spinner and retry button from it,
 * and the button calls the retry lambda passed in at construction.
 */
package loadstate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.databinding.ItemLoadStateBinding

/** The row under a paged list: a spinner while the next page loads, "retry" when it failed. */
class HeaderAdapter(private val retry: () -> Unit) : LoadStateAdapter<HeaderAdapter.LoadStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder =
        LoadStateViewHolder(ItemLoadStateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        // NotLoading hides both views; by default LoadStateAdapter shows the row only while
        // Loading or Error.
        holder.binding.pbLoadState.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        holder.binding.btnLoadStateRetry.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
    }

    /**
     * The holder is inner so that it can reach the adapter's retry; the click listener is set once
     * per holder, not on each bind.
     */
    inner class LoadStateViewHolder(val binding: ItemLoadStateBinding) : RecyclerView.ViewHolder(binding.root) {
        val action: () -> Unit = retry
        init {
            binding.btnLoadStateRetry.setOnClickListener { retry() }
        }
    }
}
