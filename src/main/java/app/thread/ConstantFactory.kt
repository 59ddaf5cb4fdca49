package app.thread

import rh.f_2
import rh.s_2

/**
 * Hands back the same instance it was built with for every request.
 */
class ConstantFactory(val factory: s_2) : s_2.b_2 {

    /**
     * The argument is ignored, so every call returns the same object.
     */
    override fun a(@Suppress("UNUSED_PARAMETER") event: f_2): s_2 {
        return factory
    }
}
