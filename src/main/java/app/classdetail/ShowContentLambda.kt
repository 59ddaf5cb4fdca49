package app.classdetail

class ShowContentLambda(private val fragment: ClassDetailFragment) : Function1<Unit?, Unit> {
    override fun invoke(it: Unit?) = with(fragment) {
        // Marks the host as initialized; the argument carries nothing (toggleBookmark posts null).
        hostViewModel.isInitialized = true
    }
}
