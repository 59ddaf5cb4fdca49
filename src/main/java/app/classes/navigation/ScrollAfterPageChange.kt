/*
 * Page-change callback that posts a ScheduleViewModel for the next page onto the classes view
 * pager, to run after a 10 ms delay.
 */
package app.classes.navigation

import com.elravia.elravia.presentation.dancer.classes.ClassesFragment

class ScrollAfterPageChange(private val fragment: ClassesFragment) : (Int) -> Unit {
    override fun invoke(nextPage: Int) {
        val binding = fragment.bindingView
        binding.vpBrowseClasses.postDelayed(ScheduleViewModel(binding, nextPage), 10)
    }
}
