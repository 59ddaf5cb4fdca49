/*
 * Filter callback that ignores every option it is given.
 */
package app.filter

object NoOpFilterHandler : (FilterOption) -> Unit {
    override fun invoke(option: FilterOption) {
        // No operation
    }
}
