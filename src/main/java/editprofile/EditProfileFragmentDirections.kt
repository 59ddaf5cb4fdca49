/*
 * Builds navigation actions from the edit-profile screen, each pairing a destination action ID
 * with a Bundle of its arguments. The private constructor leaves the nested data classes as the
 * only entry points. Because arguments is a getter, each read builds a new Bundle.
 */
package editprofile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.downgrade.UserDowngradeData
import java.io.Serializable

class EditProfileFragmentDirections private constructor() {

  data class ActionEditProfileFragmentToCancellationFragment(
    val cancellationType: String) : NavDirections {
    override val actionId: Int = R.id.action_editProfileFragment_to_cancellationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The value is stored under the key "cancellationType", which is the name the
        // destination's argument must use.
        result.putString("cancellationType", this.cancellationType)
        return result
      }
  }

  data class ActionEditProfileFragmentToDowngradeReasonFragment(
    val downgradeData: UserDowngradeData) : NavDirections {
    override val actionId: Int = R.id.action_editProfileFragment_to_downgradeReasonFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, then Serializable, at runtime; a type implementing neither
        // throws on every read of arguments.
        if (Parcelable::class.java.isAssignableFrom(UserDowngradeData::class.java)) {
           result.putParcelable("downgradeData", this.downgradeData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserDowngradeData::class.java)) {
           result.putSerializable("downgradeData", this.downgradeData as Serializable)
        } else {
           throw UnsupportedOperationException(UserDowngradeData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object
}
