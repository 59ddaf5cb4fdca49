// Part of the Slidr stand-in (see ../Slidr.kt).
package com.r0adkll.slidr.model

/** Told how a slide goes; onSlideClosed returns true when it has closed the screen itself. */
interface SlidrListener {
    fun onSlideStateChanged(state: Int)
    fun onSlideChange(percent: Float)
    fun onSlideOpened()
    fun onSlideClosed(): Boolean
}
