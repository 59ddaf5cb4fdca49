/*
 * Binds the live-class detail screen. Each property is found under the root by id when the binding
 * is built, in declaration order, and getRoot returns that root.
 */
package app.viewbindings

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.LayoutBinding
import com.elravia.elravia.R

/** The live-class detail's views (layout fragment_zoom_class_detail). */
class FragmentDortaVioDetailBinding private constructor(private val rootView: View) : LayoutBinding {
    val clDortaVioDetail: ConstraintLayout = rootView.findViewById(R.id.cl_dorta_vio_detail)
    val svDortaVioDetail: ScrollView = rootView.findViewById(R.id.sv_dorta_vio_detail)
    val ivDortaVioClose: AppCompatImageView = rootView.findViewById(R.id.iv_dorta_vio_close)
    val ivDortaVioThumbnail: AppCompatImageView = rootView.findViewById(R.id.iv_dorta_vio_thumbnail)
    val tvDortaVioTitle: TextView = rootView.findViewById(R.id.tv_dorta_vio_title)
    val tvDortaVioDate: TextView = rootView.findViewById(R.id.tv_dorta_vio_date)
    val tvDortaVioInstructor: TextView = rootView.findViewById(R.id.tv_dorta_vio_instructor)
    val tvDortaVioRegister: TextView = rootView.findViewById(R.id.tv_dorta_vio_register)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentDortaVioDetailBinding(view)
    }
}
