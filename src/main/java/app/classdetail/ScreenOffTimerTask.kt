/*
 * A timer task that posts the keep-screen-on reset to the UI thread, and does nothing if the
 * fragment has no activity.
 */
package app.classdetail

import java.util.TimerTask

class ScreenOffTimerTask(private val fragment: ClassDetailFragment) : TimerTask() {
    override fun run() {
        fragment.activity?.runOnUiThread(KeepScreenOnResetRunnable(fragment))
    }
}
