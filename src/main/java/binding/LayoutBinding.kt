package binding

import androidx.viewbinding.ViewBinding

/** The hand-written bindings of app/viewbindings, each bound to one of several layouts. */
interface LayoutBinding : ViewBinding
