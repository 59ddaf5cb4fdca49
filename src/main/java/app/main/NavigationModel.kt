/*
 * A navigation request: a graph, with an optional destination and group class parameters.
 */
package app.main

data class NavigationModel(
        val navigationGraph: Int,
        val destination: Int? = null,
        val groupClassParams: GroupClassParams? = null
)
