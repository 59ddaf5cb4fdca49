package com.r0adkll.slidr.model

/** Control of a slide-to-dismiss (stand-in, see Slidr): a locked slide does not follow drags. */
interface SlidrInterface {
    fun lock()

    fun unlock()
}
