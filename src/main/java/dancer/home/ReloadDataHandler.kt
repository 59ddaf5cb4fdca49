/*
 * Reloads the home data through the view model, calling fetchData with false, whatever argument
 * arrives.
 */
package dancer.home

import com.elravia.elravia.presentation.dancer.home.HomeFragment

class ReloadDataHandler(private val fragment: HomeFragment) : (Unit?) -> Unit {
    override fun invoke(p1: Unit?) {
        fragment.viewModel.fetchData(false)
    }
}
