package app.di

import ah.e0_2
import ah.r0_2

class DefaultDispatcherProvider : DispatcherProvider {
    /**
     * Each getter reads r0_2 on every access; nothing is cached here.
     */
    override val defaultDispatcher: e0_2
        get() = r0_2.c

    override val ioDispatcher: e0_2
        get() = r0_2.a
}
