/*
 * Binds the streaks section to the overview card's root and gives gvProfileDatesStreak a
 * StreakAdapter that the holder exposes.
 */
package app.profile.overview.holders

import androidx.recyclerview.widget.RecyclerView
import app.profile.overview.StreakAdapter
import app.viewbindings.ProfileOverviewBinding
import com.elravia.elravia.databinding.ItemProfileStreaksBinding

/** The day streak calendar and the week streak icons. */
class StreaksViewHolder(overviewBinding: ProfileOverviewBinding) :
    RecyclerView.ViewHolder(overviewBinding.getRoot()) {

    val binding: ItemProfileStreaksBinding = ItemProfileStreaksBinding.bind(overviewBinding.getRoot())
    val streakAdapter = StreakAdapter(itemView.context)

    init {
        // The adapter is attached once, when the holder is created, so later binds only need to
        // update streakAdapter.
        binding.gvProfileDatesStreak.adapter = streakAdapter
    }
}
