/*
 * Supplies cells for a day-streak calendar: seven header cells with weekday short names, then one
 * numbered cell per DayStreak, styled by its state. A month abbreviation is shown on the first day
 * of each month.
 */
package app.profile.overview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.DayStreak

class StreakAdapter(private val context: Context) : BaseAdapter() {

    var streaks = listOf<DayStreak>()
    private val weekdayNames: Array<String> = context.resources.getStringArray(R.array.weekday_short_name)
    /**
     * Created lazily on the first getView call and reused after that.
     */
    private var inflater: LayoutInflater? = null

    /**
     * Seven header cells plus one per streak, so 30 streaks give 37 cells.
     */
    override fun getCount() = streaks.size + 7

    override fun getItem(position: Int) = DayStreak(0, 0, 0)

    override fun getItemId(position: Int) = 0L

    override fun getView(position: Int, convertView: View?, parentView: ViewGroup): View {
        if (inflater == null)
            inflater = LayoutInflater.from(context)

        // Recycled views are safe to reuse because every path below resets the text, appearance,
        // background and month label.
        val rootLayout = convertView ?: inflater!!.inflate(R.layout.item_day_streak, null)
        val textView = rootLayout.findViewById<TextView>(R.id.tv_item_day_streak)
        val monthTextView = rootLayout.findViewById<TextView>(R.id.tv_item_day_streak_month)
        // Reset before branching because a recycled cell may still show a month from a
        // first-of-month day.
        monthTextView.text = ""
        monthTextView.visibility = View.GONE

        // These are the defaults, and a state outside 0 to 3 keeps them.
        var background: Int = android.R.color.transparent
        var style: Int = R.style.DayStreak_Off

        // The first row shows the weekday names, the rest one cell per streak day
        if (position < 7) {
            textView.text = weekdayNames[position]
            textView.setBackgroundResource(android.R.color.transparent)
            textView.setTextAppearance(style)
        }
        else {
            // Skips the header row, so position 7 shows streaks[0] and position 8 shows
            // streaks[1].
            val dayStreak = streaks[position - 7]
            when (dayStreak.state) {
                0 -> {
                    style = R.style.DayStreak_Off_Grey
                }

                1 -> {
                    style = R.style.DayStreak_On_Grey
                    background = R.color.silver
                }

                2 -> {
                    style = R.style.DayStreak_Off
                }

                3 -> {
                    style = R.style.DayStreak_On
                    background = R.drawable.bg_gradient_fallback_resource
                }
            }

            // Only day 1 shows the month label, which marks where a new month starts in the grid.
            if (dayStreak.day == 1) {
                monthTextView.text = dayStreak.getMonthAbbreviation()
                monthTextView.visibility = View.VISIBLE
            }

            textView.text = dayStreak.day.toString()
            textView.setTextAppearance(style)
            textView.setBackgroundResource(background)
        }

        return rootLayout
    }
}
