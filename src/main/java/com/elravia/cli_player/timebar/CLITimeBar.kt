package com.elravia.cli_player.timebar

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ui.DefaultTimeBar

/** The player's time bar: ExoPlayer's DefaultTimeBar, its played part in the app's colour. */
class CLITimeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DefaultTimeBar(context, attrs) {

    /** Colours the played part and the scrubber; playedShare (0 to 1) is the part played so far. */
    fun setProgressColor(colorRes: Int, playedShare: Float) {
        val color = ContextCompat.getColor(context, colorRes)
        setPlayedColor(color)
        setScrubberColor(color)
    }
}
