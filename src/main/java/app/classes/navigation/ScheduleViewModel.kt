package app.classes.navigation

import com.elravia.elravia.databinding.FragmentClassesBinding

/** Shows the classes page that a screen further on handed back under "tab_selected". */
class ScheduleViewModel(private val binding: FragmentClassesBinding, private val page: Int) : Runnable {

    override fun run() {
        binding.vpBrowseClasses.currentItem = page
    }
}
