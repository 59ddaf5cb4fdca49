/*
 * Creates threads that all share one name and carry the given daemon flag.
 */
package app.thread

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    val threadName: String,
    val daemon: Boolean,
) : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, threadName)
            .apply {
                // The flag is set before the thread is returned, since it cannot be changed once
                // the thread has started.
                isDaemon = daemon
            }
    }
}
