package watchlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.databinding.ItemWatchlistHeaderBinding

/**
 * Supplies a single fixed header row with nothing to bind.
 */
internal class WatchlistHeaderAdapter :
    RecyclerView.Adapter<WatchlistHeaderAdapter.HeaderViewHolder>() {

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) = Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = ItemWatchlistHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderViewHolder(binding)
    }

    /**
     * The count is always 1, so the header holds position 0 of the concat adapter. The span lookup
     * and the item decoration both treat that position as the header.
     */
    override fun getItemCount(): Int = 1

    inner class HeaderViewHolder(binding: ItemWatchlistHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

}
