/*
 * Builds an ActionThread around action and applies only the options that differ from their
 * defaults. It starts the thread unless start is false and returns the thread either way.
 */
package thread

fun startThread(
    start: Boolean = true,
    daemon: Boolean = false,
    classLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    action: () -> Unit
): Thread {
    val thread: Thread = ActionThread(action)
    if (daemon) thread.isDaemon = true
    // With the default -1, or any value of zero or less, the thread keeps the priority it inherits
    // from the creating thread.
    if (priority > 0) thread.priority = priority
    if (name != null) thread.name = name
    if (classLoader != null) thread.contextClassLoader = classLoader
    // With start false, the caller must call start() on the returned thread.
    if (start) thread.start()
    return thread
}
