package app.classdetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model.ClassTab

/**
 * mode records which constructor built the adapter: 0 for fragment manager and lifecycle, 1 for
 * activity, 2 for fragment with no tabs.
 */
class ClassPagerAdapter : FragmentStateAdapter {

    var tabs: List<ClassTab>
    val mode: Int

    /** The classes screen's sub-tabs (mode 1); each page is a new instance of its tab's fragment class. */
    var categoryTabs: List<app.classes.navigation.ClassTab> = emptyList()

    constructor(activity: FragmentActivity, categoryTabs: List<app.classes.navigation.ClassTab>) : super(activity.supportFragmentManager,
                                                                               activity.lifecycle) {
        this.mode = 1
        tabs = emptyList()
        this.categoryTabs = categoryTabs
    }

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle, videoArguments: List<ClassTab>) : super(
        fragmentManager,
                                                                                                                  lifecycle) {
        this.mode = 0
        tabs = videoArguments
    }

    constructor(fragment: Fragment) : super(fragment.childFragmentManager, fragment.lifecycle) {
        this.mode = 2
        tabs = emptyList()
    }

    /** Mode 1: the sub-tab's fragment. Otherwise a detail page; every page but the first can go back to the one before. */
    override fun createFragment(position: Int): Fragment = if (mode != 0) {
        categoryTabs[position].fragmentClass.java.getDeclaredConstructor().newInstance() as Fragment
    } else ClassDetailFragment().apply {
        arguments = bundleOf(
            "video_id" to tabs[position].videoId,
            "from_section" to tabs[position].fromSection,
            "from_detail" to tabs[position].fromDetail,
            "enable_back_btn" to (position > 0)
        )
    }

    /**
     * Only mode 0 uses tab ids as stable item ids; other modes use the position, so pages there
     * are matched by index.
     */
    override fun getItemId(position: Int): Long = when (mode) {
        0 -> tabs[position].id.toLong()
        else -> position.toLong()
    }

    /**
     * Mode 0 reports its classes; the other modes their sub-tabs, none until they are assigned.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> tabs.size
            else -> categoryTabs.size
        }
    }

    /**
     * Must agree with getItemId: in mode 0 an id counts only while some tab still has it, so
     * fragments of removed tabs are released; other modes keep the default range check on
     * position.
     */
    override fun containsItem(itemId: Long): Boolean {
        return when (mode) {
            0 -> tabs.any { it.id.toLong() == itemId }
            else -> {
                super.containsItem(itemId)
            }
        }
    }
}
