/*
 * Plays the trailer at the given URL through the fragment.
 */
package app.classdetail

class TabSelectedLambda(private val fragment: ClassDetailFragment) : Function1<String, Unit> {
    override fun invoke(url: String) = with(fragment) {
        playTrailer(url)
    }
}
