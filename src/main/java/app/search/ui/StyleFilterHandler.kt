/*
 * Sends a style tap to the classes tab: the id and name become GroupClassParams tagged "style"
 * with destination 1, handed to the main view model's navigate.
 */
package app.search.ui

import com.elravia.elravia.R
import app.main.NavigationModel
import app.main.GroupClassParams
import com.elravia.elravia.presentation.dancer.search.SearchFragment

class StyleFilterHandler(private val fragment: SearchFragment) : (Int, String) -> Unit {
    override fun invoke(id: Int, name: String) { fragment.mainViewModel.navigate(NavigationModel(navigationGraph = R.id.classesTab, destination = 1, groupClassParams = GroupClassParams(name, id, "style"))) }
}
