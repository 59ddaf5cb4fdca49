package styles

import com.elravia.elravia.presentation.signup.styles.SignUpStylesFragment

/** Adds or removes the tapped style; several styles can be chosen. */
class StyleClickListener(private val fragment: SignUpStylesFragment) : (String, Boolean) -> Unit {
    override fun invoke(style: String, selected: Boolean) {
        val styles = fragment.viewModel.selectedStyles.value ?: emptySet()
        fragment.viewModel.selectedStyles.value = if (selected) styles + style else styles - style
    }
}

/** Marks the chosen styles on the grid. */
class StylesObserver(private val fragment: SignUpStylesFragment) : (Set<String>) -> Unit {
    override fun invoke(styles: Set<String>) {
        (fragment.bindingView.gvSignUpStyles.adapter as? StyleAdapter)?.updateSelection(styles)
    }
}
