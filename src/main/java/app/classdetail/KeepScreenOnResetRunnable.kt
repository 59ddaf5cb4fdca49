/*
 * Clears keepScreenOn on the fragment's scroll view so the screen may sleep.
 */
package app.classdetail

class KeepScreenOnResetRunnable(private val fragment: ClassDetailFragment) : Runnable {
    override fun run() = with(fragment) {
        binding.nsvClassDetail.keepScreenOn = false
    }
}
