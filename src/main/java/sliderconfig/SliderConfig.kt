package sliderconfig

/** Settings of a slide-to-dismiss panel (slider.Slider). */
class SliderConfig {
    /** The edge the panel is dragged away from; the app sets 3: the top edge, dragged down. */
    var position: Int = 3

    var listener: SliderListener? = null
}
