package sliderconfig

/** Control of a slide-to-dismiss panel: a locked panel does not follow drags. */
interface SliderInterface {
    fun lock()

    fun unlock()
}
