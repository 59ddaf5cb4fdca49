/*
 * Hands out the same EventListener instance for every OkHttp call, ignoring the call itself.
 */
package app.thread

import okhttp3.Call
import okhttp3.EventListener

class ConstantFactory(val factory: EventListener) : EventListener.Factory {

    override fun create(@Suppress("UNUSED_PARAMETER") event: Call): EventListener {
        return factory
    }
}
