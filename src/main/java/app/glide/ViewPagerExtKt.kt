package app.glide

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay

suspend fun scrollIndefinitely(viewPager: ViewPager2, delayMillis: Long) {
    while (true) {
        delay(delayMillis) // First delay in order to start with the first position
        val count = viewPager.adapter?.itemCount ?: 0
        // An empty adapter gives lastIndex 0; with 3 items the pages go 0, 1, 2, then wrap to 0.
        val lastIndex = if (count > 0) count - 1 else 0
        viewPager.setCurrentItem(
            if (viewPager.currentItem != lastIndex) viewPager.currentItem + 1 else 0,
            true
        )
    }
}
