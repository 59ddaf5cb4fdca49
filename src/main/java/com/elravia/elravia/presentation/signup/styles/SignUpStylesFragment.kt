/*
 * Builds the sign-up page where the user picks styles from a grid, reporting tab index 2 to the
 * base class. Style names and image ids come from two resource arrays paired by index, and each
 * card is marked selected if the view model's current selection holds that name. Clicks on grid
 * cards and the footer's next button go to listener objects wrapping this fragment, while later
 * selection changes reach StylesObserver.
 */
package com.elravia.elravia.presentation.signup.styles

import android.os.Bundle
import android.view.View
import android.widget.TextView
import presentation.base.FullscreenFragment
import presentation.base.OfferListAdapter
import presentation.base.SignInExemptFragment
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentSignUpStylesBinding
import app.tracks.FragmentClickListener
import signup.BaseSignUpFragment
import styles.StyleAdapter
import styles.StyleClickListener
import signup.StyleCardData
import styles.StylesObserver

class SignUpStylesFragment :
    BaseSignUpFragment(R.layout.fragment_sign_up_styles), FullscreenFragment,
    SignInExemptFragment, OfferListAdapter {

    val bindingView by viewBinding(FragmentSignUpStylesBinding::bind)

    override val tabLayout get() = bindingView.tlDotIndicators

    override val primaryButton get() = bindingView.lSignUpHeader.tvSignUpHeaderBack as TextView

    override val secondaryButton get() = bindingView.lSignUpHeader.tvSignUpHeaderExit as TextView

    override val selectedTabIndex: Int
        get() = 2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()

        // Get style items with information about whether they are selected
        val styles = resources.getStringArray(R.array.sign_up_styles)
        val imageIds = resources.obtainTypedArray(R.array.sign_up_style_image_ids)
        // A null selection counts as empty, so every card starts unselected.
        val selectedStyles = viewModel.selectedStyles.value ?: emptySet()
        // Index i reads both arrays, so their entries must be in the same order; 0 is the fallback
        // when an entry has no resource id.
        val gridItems = styles.indices.map { i ->
            StyleCardData(styles[i], imageIds.getResourceId(i, 0), selectedStyles.contains(styles[i]))
        }
        // Recycling is only done after every getResourceId call, since the TypedArray must not be
        // read afterwards.
        imageIds.recycle()

        val adapter = StyleAdapter(requireContext(), StyleClickListener(this), gridItems)
        bindingView.gvSignUpStyles.adapter = adapter

        initClickListeners()

        bindingView.lSignUpFooter.tvSignUpFooterNext.setOnClickListener(FragmentClickListener(this))
        // The grid shows only the selection read above; later updates arrive through this
        // observer.
        observe(viewModel.selectedStyles, StylesObserver(this))
    }
}
