package signupgoals

import com.elravia.elravia.presentation.signup.goals.SignUpGoalsFragment

/** Adds or removes the tapped goal; several goals can be chosen. */
class ChoiceClickListener(private val fragment: SignUpGoalsFragment) : (String, Boolean) -> Unit {
    override fun invoke(goal: String, selected: Boolean) {
        val goals = fragment.viewModel.selectedGoals.value ?: emptySet()
        fragment.viewModel.selectedGoals.value = if (selected) goals + goal else goals - goal
    }
}

/** Marks the chosen goals. */
class GoalsObserver(private val fragment: SignUpGoalsFragment) : (Set<String>) -> Unit {
    override fun invoke(goals: Set<String>) {
        fragment.goalsAdapter.choices.forEach { it.isSelected = goals.contains(it.choice) }
        fragment.goalsAdapter.notifyDataSetChanged()
    }
}
