/*
 * A horizontal strip of seven week-streak icons, built by inflating view_week_streak into this
 * LinearLayout when it is constructed. It also holds two parallel seven-entry lists that link each
 * icon view to its off and on images.
 */
package com.elravia.elravia.presentation.dancer.profile.overview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.elravia.elravia.R

class WeekStreakView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    /**
     * The order matters: entry i here belongs with entry i of streakIconPairs, so both lists run
     * from day 1 to day 7.
     */
    val streakIconIds = listOf(
        R.id.iv_week_streak_1,
        R.id.iv_week_streak_2,
        R.id.iv_week_streak_3,
        R.id.iv_week_streak_4,
        R.id.iv_week_streak_5,
        R.id.iv_week_streak_6,
        R.id.iv_week_streak_7
    )

    /**
     * In each pair, first is the "off" image and second is the "on" image; the third pair, for
     * example, serves iv_week_streak_3.
     */
    val streakIconPairs = listOf(
        Pair(R.drawable.ic_week_streak_off_1, R.drawable.ic_week_streak_on_1),
        Pair(R.drawable.ic_week_streak_off_2, R.drawable.ic_week_streak_on_2),
        Pair(R.drawable.ic_week_streak_off_3, R.drawable.ic_week_streak_on_3),
        Pair(R.drawable.ic_week_streak_off_4, R.drawable.ic_week_streak_on_4),
        Pair(R.drawable.ic_week_streak_off_5, R.drawable.ic_week_streak_on_5),
        Pair(R.drawable.ic_week_streak_off_6, R.drawable.ic_week_streak_on_6),
        Pair(R.drawable.ic_week_streak_off_7, R.drawable.ic_week_streak_on_7)
    )

    init {
        // Passing this as root attaches the inflated children directly to this view.
        View.inflate(context, R.layout.view_week_streak, this)
    }

}
