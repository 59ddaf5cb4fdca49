/*
 * Shows the terms and conditions page in the shared web view screen by supplying its heading and
 * address.
 */
package com.elravia.elravia.presentation.terms_of_use

import presentation.base.BaseWebViewFragment
import com.elravia.elravia.R

class TermsFragment : BaseWebViewFragment() {
    override val title: String
        get() = getString(R.string.heading_terms_and_conditions)
    override val url: String
        get() = "https://members.example/pages/term_of_use?application=native"
}
