/*
 * When ViewPager2 selects any page before the last one, removes every item after that position. It
 * then fires the dismiss event after a 500 ms delay in the view model's scope.
 */
package app.classdetail

import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.elravia.elravia.presentation.dancer.class_detail.ClassDetailContainerFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ClassDetailPageChangeListener(
    private val fragment: ClassDetailContainerFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        var vm = fragment.viewModel
        if (position < vm.items.size - 1) {
            // Example: with 4 items and position 1, two removals leave the items at indices 0 and
            // 1.
            while (vm.items.size - 1 > position) {
                //把不要的移除
                vm.items.removeLast()
            }

            vm.viewModelScope.launch {
                delay(500)
                vm.dismissEvent.value = null
            }
        }
    }

}
