package signuplevels

import android.view.View
import androidx.navigation.fragment.findNavController
import com.elravia.elravia.R
import com.elravia.elravia.presentation.signup.levels.SignUpLevelsFragment
import util.openUrl

/** A tapped level becomes the chosen one; tapping the chosen one again clears it. */
class LevelChoiceClickListener(private val fragment: SignUpLevelsFragment) : (String, Boolean) -> Unit {
    override fun invoke(level: String, selected: Boolean) {
        fragment.viewModel.selectedLevel.value = if (selected) level else null
    }
}

/** Shows only the chosen level as selected. */
class LevelsObserver(private val fragment: SignUpLevelsFragment) : (String?) -> Unit {
    override fun invoke(level: String?) {
        fragment.levelsAdapter.choices.forEach { it.isSelected = it.choice == level }
        fragment.levelsAdapter.notifyDataSetChanged()
    }
}

/** 0: the footer's next, on to the goals; 1: the instructor link; 2: the header's back. */
class LevelClickListener(private val fragment: SignUpLevelsFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.findNavController().navigate(R.id.action_signUpLevelsFragment_to_signUpGoalsFragment)
            // Instructors do not sign up in the app; the members site takes them.
            1 -> fragment.requireActivity().openUrl("https://members.app.example/api/".replace("api/", "instructor"))
            else -> fragment.showCollectAbandonedEmailDialog()
        }
    }
}
