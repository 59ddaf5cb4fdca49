/*
 * Callable action that advances the cancellation fragment's view pager by one page from its
 * current item.
 */
package cancellation

import com.elravia.elravia.presentation.dancer.cancellation.CancellationFragment

class GoToNextPage(private val fragment: CancellationFragment) : () -> Unit {

    override fun invoke() {
        val viewPager = fragment.binding.viewPager
        viewPager.currentItem = viewPager.currentItem + 1
    }
}
