/*
 * Abstracts which coroutine dispatchers callers use for CPU-bound and blocking work.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val defaultDispatcher: CoroutineDispatcher
    val ioDispatcher: CoroutineDispatcher
}
