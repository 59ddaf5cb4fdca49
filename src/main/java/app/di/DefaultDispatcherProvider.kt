/*
 * Supplies the standard coroutine dispatchers, Default for CPU work and IO for blocking calls.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultDispatcherProvider : DispatcherProvider {
    override val defaultDispatcher: CoroutineDispatcher
        get() = Dispatchers.Default

    override val ioDispatcher: CoroutineDispatcher
        get() = Dispatchers.IO
}
