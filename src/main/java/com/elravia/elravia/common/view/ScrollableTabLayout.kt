/*
 * Wraps a TabLayout between left and right arrow views. The arrows page-scroll the tabs and show
 * only while more tabs lie off-screen in their direction. After the first layout, the view width
 * and the last tab's view are cached. Each scroll event then recomputes both arrows from the
 * scroll offset measured against the last tab's right edge.
 */
package com.elravia.elravia.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.elravia.elravia.R
import com.google.android.material.tabs.TabLayout

class ScrollableTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        private const val LEFT = 0
    }

    /*
        tl_browse_classes (TabLayout)
        ll_arrow_left (LinearLayout)
        ll_arrow_right (LinearLayout)
     */

    private var lastTab: TabLayout.TabView? = null

    lateinit var tabLayout: TabLayout

    private lateinit var arrowLeft: LinearLayout

    private lateinit var arrowRight: LinearLayout

    private var tabLayoutWidth: Int = 0

    init {
        val layout = inflate(context, R.layout.view_scrollable_tab_layout, this)
        tabLayout = layout.findViewById(R.id.tl_browse_classes)
        arrowLeft = layout.findViewById(R.id.ll_arrow_left)
        arrowRight = layout.findViewById(R.id.ll_arrow_right)

        arrowLeft.setOnClickListener { tabLayout.pageScroll(View.FOCUS_LEFT) }
        arrowRight.setOnClickListener { tabLayout.pageScroll(View.FOCUS_RIGHT) }

        tabLayout.setSmoothScrollingEnabled(true)
        // Posted so that the measured width and tab positions exist; tabs added after this run are
        // not reflected in lastTab.
        tabLayout.post { updateArrowsOnLayout(tabLayout) }
        tabLayout.setOnScrollChangeListener { _, scrollX, _, _, _ -> onTabScrolled(scrollX) }
    }

    private fun updateArrowsOnLayout(tabLayout: TabLayout) {
        tabLayoutWidth = tabLayout.measuredWidth
        val lastT = tabLayout.getTabAt(tabLayout.tabCount - 1)
        lastTab = lastT?.view
        setArrowLeftVisible(false)
        // The right arrow shows only when the last tab ends past the visible width, for example a
        // last tab right edge of 900 against a width of 600.
        setArrowRightVisible(tabLayoutWidth < mostRightPos)
    }

    private fun updateArrowsOnPostLayout(tabLayout: TabLayout) {
        tabLayoutWidth = tabLayout.measuredWidth
        val lastT = tabLayout.getTabAt(tabLayout.tabCount - 1)
        lastTab = lastT?.view
        setArrowLeftVisible(false)
        setArrowRightVisible(tabLayoutWidth < mostRightPos)
    }

    private fun onTabScrolled(scrollX: Int) {
        setArrowLeftVisible(scrollX != 0)
        // Hidden only at the exact end: with a last tab right edge of 1000, a width of 400 and
        // scrollX 600, 1000 - 1000 = 0.
        setArrowRightVisible((mostRightPos - (tabLayoutWidth + scrollX)) != 0)
    }

    fun setArrowLeftVisible(b: Boolean) {
        arrowLeft.visibility = if (b) VISIBLE else GONE
    }

    fun setArrowRightVisible(b: Boolean) {
        arrowRight.visibility = if (b) VISIBLE else GONE
    }

    /**
     * Right edge of the cached last tab view, or 0 when there is none, which keeps the right arrow
     * hidden after layout.
     */
    private val mostRightPos: Int
        get() {
            val lastTabView = lastTab
            return lastTabView?.right ?: 0
        }
}
