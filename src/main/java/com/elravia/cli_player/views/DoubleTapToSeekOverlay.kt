package com.elravia.cli_player.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player

/**
 * The layer over the full-screen video that holds the player it belongs to. A plain view: skipping
 * is done with the controller's rewind and fast-forward buttons.
 */
class DoubleTapToSeekOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var player: Player? = null
}
