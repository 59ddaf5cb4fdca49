/*
 * Shows the sign-up goals quiz as a list whose choices come from the string array resource, with
 * each goal already in the view model's selectedGoals set marked as selected. onViewCreated runs
 * in this order: it builds the adapter, fills it from the array, wires the footer button, and only
 * then starts observing selectedGoals. The observer and the click listener receive this fragment,
 * so goalsAdapter must already be assigned before they can reach it.
 */
package com.elravia.elravia.presentation.signup.goals

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.tracks.FragmentClickListener
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentSignUpGoalsBinding
import com.google.android.material.tabs.TabLayout
import presentation.base.FullscreenFragment
import presentation.base.OfferListAdapter
import presentation.base.SignInExemptFragment
import signup.BaseSignUpFragment
import signup.ItemSpacingDecoration
import signup.QuizChoiceAdapter
import signup.QuizChoiceUiModel
import signupgoals.ChoiceClickListener
import signupgoals.GoalsObserver
import com.elravia.elravia.common.viewBinding

class SignUpGoalsFragment : BaseSignUpFragment(R.layout.fragment_sign_up_goals),
    FullscreenFragment, SignInExemptFragment, OfferListAdapter {

    override val selectedTabIndex: Int
        get() = 1

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException. It is not private, so code holding this fragment can
     * reach it.
     */
    lateinit var goalsAdapter: QuizChoiceAdapter

    private val bindingView by viewBinding(FragmentSignUpGoalsBinding::bind)

    override val primaryButton: TextView
        get() = bindingView.lSignUpHeader.tvSignUpHeaderBack

    override val tabLayout: TabLayout
        get() = bindingView.tlDotIndicators

    override val secondaryButton: TextView
        get() = bindingView.lSignUpHeader.tvSignUpHeaderExit

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        super.setupTabs()
        val binding = bindingView
        val choiceListener = ChoiceClickListener(this)
        goalsAdapter = QuizChoiceAdapter(choiceListener)
        binding.rvSignUpGoals.apply {
            adapter = goalsAdapter
            addItemDecoration(
                ItemSpacingDecoration(resources, R.dimen.sign_up_quiz_goal_margin_vertical)
            )
        }
        val goals = resources.getStringArray(R.array.sign_up_goals)
        // A null value is treated as an empty set, so every goal starts unselected.
        val selectedGoals = viewModel.selectedGoals.value ?: emptySet()
        // Matching is exact string equality. For example, goals ["A", "B"] with the selected set
        // {"B"} give the pairs ("A", false) and ("B", true), and then two models.
        goalsAdapter.choices = goals
            .map { it to selectedGoals.contains(it) }
            .map { QuizChoiceUiModel(it.first, it.second) }
        // The whole list is replaced, so the adapter is told that everything changed.
        goalsAdapter.notifyDataSetChanged()
        super.initClickListeners()
        with(binding.lSignUpFooter) {
            tvSignUpFooterNext.setOnClickListener(FragmentClickListener(this@SignUpGoalsFragment))
        }
        // Registered last, so any update it handles finds the adapter and its initial choices in
        // place.
        observe(viewModel.selectedGoals, GoalsObserver(this))
    }
}
