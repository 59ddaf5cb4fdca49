/*
 * Reloads the instructor list from the start on each completion event.
 */
package app.instructor

class RefreshObserver(val fragment: InstructorsFragment) : (Void?) -> Unit {
    override fun invoke(p: Void?) {
        fragment.instructorAdapter.refresh()
    }
}
