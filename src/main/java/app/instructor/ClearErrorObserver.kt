/*
 * On each refresh event, sets the view model's completionEvents value to null.
 */
package app.instructor

class ClearErrorObserver(val fragment: InstructorsFragment) : (Unit?) -> Unit {
    override fun invoke(t: Unit?) {
        fragment.viewModel.completionEvents.value = null
    }
}
