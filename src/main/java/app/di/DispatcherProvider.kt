package app.di

import ah.e0_2

/**
 * Callers reach dispatchers through this interface, so another implementation can replace both.
 */
interface DispatcherProvider {
    val defaultDispatcher: e0_2
    val ioDispatcher: e0_2
}
