/*
 * Stand-in for the Slidr library (com.r0adkll.slidr, swipe to dismiss), which no registry here serves: only the
 * members the app calls, written from its callers. The app compiles it with its own sources (build/app/pom.xml).
 */
package com.r0adkll.slidr

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrInterface
import com.r0adkll.slidr.model.SlidrPosition

/**
 * Slide-to-dismiss for a view: dragging it away from the config's edge moves it along, and letting
 * go past the distance threshold tells the listener the slide closed; otherwise it springs back.
 * A locked slide ignores drags.
 */
object Slidr {
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun replace(view: View, config: SlidrConfig): SlidrInterface {
        var start = 0f
        var locked = false
        view.setOnTouchListener { v, event ->
            if (locked) return@setOnTouchListener false
            val size = if (config.position.vertical) v.height else v.width
            val point = if (config.position.vertical) event.rawY else event.rawX
            val distance = (point - start) * config.position.sign
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    start = point
                    config.listener?.onSlideStateChanged(1)
                }
                MotionEvent.ACTION_MOVE -> {
                    val moved = distance.coerceAtLeast(0f) * config.position.sign
                    if (config.position.vertical) v.translationY = moved else v.translationX = moved
                    if (size > 0) config.listener?.onSlideChange(1f - distance.coerceAtLeast(0f) / size)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.translationX = 0f
                    v.translationY = 0f
                    config.listener?.onSlideStateChanged(0)
                    if (size > 0 && distance > size * config.distanceThreshold) {
                        config.listener?.onSlideClosed()
                    } else {
                        config.listener?.onSlideOpened()
                    }
                }
            }
            true
        }
        return object : SlidrInterface {
            override fun lock() {
                locked = true
            }

            override fun unlock() {
                locked = false
            }
        }
    }

    private val SlidrPosition.vertical
        get() = this == SlidrPosition.TOP || this == SlidrPosition.BOTTOM || this == SlidrPosition.VERTICAL

    /** Sliding away from the top or left edge moves towards larger coordinates. */
    private val SlidrPosition.sign
        get() = if (this == SlidrPosition.BOTTOM || this == SlidrPosition.RIGHT) -1f else 1f
}
