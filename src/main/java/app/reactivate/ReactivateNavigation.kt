/*
 * Builds the navigation action from the reactivate screen to the next screen, carrying the
 * reactivate token as a bundle argument.
 */
package app.reactivate

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elravia.elravia.R

class ReactivateFragmentDirections {
    data class ActionReactivateFragmentToSolteRenFragment(val reactivateToken: String = "") :
        NavDirections {
        override val actionId: Int = R.id.action_reactivateFragment_to_solteRenFragment

        /**
         * Builds a new Bundle on every read and stores the token under the key "reactivateToken".
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("reactivateToken", this.reactivateToken)
                return result
            }
    }

    companion object {
        /**
         * Factory for callers; unlike the data class, it gives the token no default value.
         */
        fun actionReactivateFragmentToSolteRenFragment(reactivateToken: String): NavDirections =
            ActionReactivateFragmentToSolteRenFragment(reactivateToken)
    }
}
