package sliderconfig

/** Callbacks of a slide-to-dismiss panel. */
interface SliderListener {
    /** ViewDragHelper's state: idle, dragging or settling. */
    fun onSlideStateChanged(state: Int)

    /** How much of the panel is still shown, from 1 (open) to 0. */
    fun onSlideChange(percent: Float)

    fun onSlideOpened()

    /** The panel was dragged away; true when the listener has handled it. */
    fun onSlideClosed(): Boolean
}
