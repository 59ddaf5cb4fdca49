package widget

import com.elravia.elravia.common.view.ScrollableTabLayout
import com.google.android.material.tabs.TabLayout

/**
 * Run after the tabs change: mode 1 shows the right arrow only when the last tab reaches past the
 * strip's width, as ScrollableTabLayout does after its first layout.
 */
class TabLayoutRunnable(
    private val scrollableTabLayout: ScrollableTabLayout,
    private val tabLayout: TabLayout,
    private val mode: Int
) : Runnable {

    override fun run() {
        if (mode == 1) {
            val lastTab = tabLayout.getTabAt(tabLayout.tabCount - 1)?.view
            scrollableTabLayout.setArrowLeftVisible(false)
            scrollableTabLayout.setArrowRightVisible(tabLayout.measuredWidth < (lastTab?.right ?: 0))
        }
    }
}
