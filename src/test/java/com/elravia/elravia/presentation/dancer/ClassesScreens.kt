package com.elravia.elravia.presentation.dancer

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import com.elravia.elravia.common.view.ScrollableTabLayout
import com.elravia.elravia.presentation.main.MainActivity
import org.robolectric.Shadows.shadowOf
import testing.AppRun
import java.time.Duration

/** Ana (member 1) signed in through the stub, home shown, then a bottom tab and its sub-tabs tapped as she would. */
object ClassesScreens {
    /** Lets debounced taps (400 ms) and the frames after them run. */
    fun settle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** From home, taps a bottom navigation tab. */
    fun MainActivity.tapBottomTab(id: Int) {
        AppRun.until { navController.currentDestination?.id == R.id.homeFragment }
        findViewById<View>(id).performClick()
        settle()
    }

    /** Taps the classes screen's sub-tab at index and returns its list once it shows items. */
    fun MainActivity.tapSubTab(index: Int, listId: Int): RecyclerView {
        findViewById<ScrollableTabLayout>(R.id.stl_browse_classes).tabLayout.getTabAt(index)!!.view.performClick()
        settle()
        AppRun.until { findViewById<RecyclerView>(listId)?.let { it.isShown && it.childCount > 0 } == true }
        return findViewById(listId)
    }

    /** Scrolls through the list item by item, as a member does, and gathers the texts each row shows. */
    fun rows(list: RecyclerView): List<List<String>> = items(list) { AppRun.texts(it) }

    /** What read finds in each row of the whole list, each row scrolled into view in turn. */
    private fun <T> items(list: RecyclerView, read: (View) -> T?): List<T> {
        val rows = mutableListOf<T>()
        var position = 0
        while (position < list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            settle(50)
            list.findViewHolderForAdapterPosition(position)?.itemView?.let(read)?.let { rows += it }
            position++
        }
        return rows
    }

    /** How many rows of the whole list are views with this id (cards, leaving out a loading footer). */
    fun count(list: RecyclerView, id: Int): Int = items(list) { it.takeIf { row -> row.id == id } }.size

    /** The row at position, scrolled into view. */
    fun at(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        settle(50)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The titles of the class cards in the list. */
    fun titles(list: RecyclerView): List<String> =
        items(list) { row -> row.takeIf { it.id == R.id.cl_item_video_card }?.findViewById<TextView>(R.id.tv_item_video_title)?.text?.toString() }
}
