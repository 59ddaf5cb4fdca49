/*
 * Calling an instance suspends forever, advancing the pager through scrollIndefinitely.
 */
package app.glide

import androidx.viewpager2.widget.ViewPager2

class AutoScrollCoroutine(private val pager: ViewPager2, private val delayMillis: Long) {
    suspend operator fun invoke() = scrollIndefinitely(pager, delayMillis)
}
