package app.reactivate

import android.view.View
import androidx.navigation.fragment.findNavController
import com.elravia.elravia.presentation.reactivate.ReactivateFragment

/** 0: the back arrow; 1: the reactivate button, which checks the credentials first. */
class ReactivateClickListener(private val fragment: ReactivateFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.findNavController().popBackStack()
            else -> fragment.viewModel.validateAndReactivate()
        }
    }
}
