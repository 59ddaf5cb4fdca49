/*
 * Shows the sign-up levels quiz, where one stored level string is compared with each entry of a
 * string array to mark at most the matching choices as selected. In onCreate, a system back press
 * is redirected to the abandoned-email dialog. onViewCreated builds the adapter, underlines the
 * instructor link and fills the choices. It then calls the base click setup before attaching
 * LevelClickListener to the footer, the instructor link and the header back button, and finally
 * observes selectedLevel.
 */
package com.elravia.elravia.presentation.signup.levels

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentSignUpLevelsBinding
import com.google.android.material.tabs.TabLayout
import presentation.base.FullscreenFragment
import presentation.base.OfferListAdapter
import presentation.base.SignInExemptFragment
import signup.BaseSignUpFragment
import signup.ItemSpacingDecoration
import signup.QuizChoiceAdapter
import signup.QuizChoiceUiModel
import signuplevels.LevelChoiceClickListener
import signuplevels.LevelClickListener
import signuplevels.LevelsObserver
import com.elravia.elravia.common.viewBinding

class SignUpLevelsFragment : BaseSignUpFragment(R.layout.fragment_sign_up_levels),
    FullscreenFragment, SignInExemptFragment, OfferListAdapter {

    override val selectedTabIndex: Int
        get() = 0

    lateinit var levelsAdapter: QuizChoiceAdapter

    private val bindingView by viewBinding(FragmentSignUpLevelsBinding::bind)

    override val primaryButton: TextView
        get() = bindingView.lSignUpHeader.tvSignUpHeaderBack

    override val tabLayout: TabLayout
        get() = bindingView.tlDotIndicators

    override val secondaryButton: TextView
        get() = bindingView.lSignUpHeader.tvSignUpHeaderExit

    /**
     * Registered once per fragment instance rather than once per view. Passing the fragment as
     * owner ties the enabled callback to its lifecycle, so back presses open the dialog only while
     * the fragment is active.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showCollectAbandonedEmailDialog()
                }
            })
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        super.setupTabs()
        val binding = bindingView
        val choiceListener = LevelChoiceClickListener(this)
        levelsAdapter = QuizChoiceAdapter(choiceListener)
        binding.apply {
            // This adds underline to the existing paint flags.
            tvSignUpLevelsInstructor.setPaintFlags(tvSignUpLevelsInstructor.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
            rvSignUpLevels.apply {
                adapter = levelsAdapter
                addItemDecoration(
                    ItemSpacingDecoration(resources)
                )
            }
        }
        // May be null; then no entry matches and every level starts unselected.
        val selectedLevel = viewModel.selectedLevel.value
        val levels = resources.getStringArray(R.array.sign_up_levels)
        // Example: levels ["X", "Y"] with "Y" selected give [false, true], and mapIndexed pairs
        // each flag with levels[index]. If the array held the same string twice, both copies would
        // be selected.
        levelsAdapter.choices = levels
            .map { it == selectedLevel }
            .mapIndexed { index: Int, selected: Boolean ->
                QuizChoiceUiModel( choice = levels[index], isSelected = selected )
            }
        levelsAdapter.notifyDataSetChanged()
        // This must stay before the header back listener is set below. A view keeps only one click
        // listener, so any listener this call puts on that button is replaced.
        super.initClickListeners()
        // The second argument tells the listener which view was clicked: footer, instructor link or header back
        with(binding) {
            with(lSignUpFooter) {
                tvSignUpFooterNext.setOnClickListener(LevelClickListener(this@SignUpLevelsFragment, 0))
            }
            tvSignUpLevelsInstructor.setOnClickListener(LevelClickListener(this@SignUpLevelsFragment, 1))
            lSignUpHeader.tvSignUpHeaderBack.setOnClickListener(LevelClickListener(this@SignUpLevelsFragment, 2))
        }
        // Registered last, after the adapter holds its initial choices.
        observe(viewModel.selectedLevel, LevelsObserver(this))
    }
}
