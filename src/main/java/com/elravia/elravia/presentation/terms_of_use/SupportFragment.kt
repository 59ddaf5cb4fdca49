/*
 * Shows the help pages in the shared web view screen by supplying their heading and address.
 */
package com.elravia.elravia.presentation.terms_of_use

import presentation.base.BaseWebViewFragment
import com.elravia.elravia.R

class SupportFragment : BaseWebViewFragment() {
    override val title: String
        get() = getString(R.string.heading_support)
    override val url: String
        get() = "https://help.example/en_US"
}
