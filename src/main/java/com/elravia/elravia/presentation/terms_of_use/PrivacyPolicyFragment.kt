/*
 * Shows the privacy policy page in the shared web view screen by giving the base class its heading
 * and address.
 */
package com.elravia.elravia.presentation.terms_of_use

import presentation.base.BaseWebViewFragment
import com.elravia.elravia.R

class PrivacyPolicyFragment : BaseWebViewFragment() {
    override val title: String
        get() = getString(R.string.heading_privacy_policy)
    override val url: String
        get() = "https://members.example/pages/privacy_policy?application=native"
}
