/*
 * Base class for the sign-up step screens. Each subclass supplies a primary and a secondary
 * button, a tab strip and the tab to mark. This class wires the primary button back to the account
 * step and the secondary button out to onboarding. It also fills a five-tab progress strip. In
 * onViewCreated it builds the email dialog whose listener gets the entered email and an exit
 * callback. Every exit path runs through exitToOnboarding, so the cancel action is tracked before
 * navigating.
 */
package signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import presentation.base.BaseFragment
import com.elravia.elravia.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseSignUpFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {

    // Shared by the activity, so the quiz answers and the new account carry from step to step.
    override val viewModel: SignUpViewModel by sharedViewModel()
    /**
     * Assigned only in onViewCreated, and rebuilt with the new context each time the view is
     * recreated. Showing it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var collectAbandonedEmailDialog: AlertDialog

    abstract val primaryButton: TextView

    abstract val secondaryButton: TextView

    /**
     * Compared against the indices 0 to 4 in setupTabs. A value of 2, for example, selects the
     * third tab.
     */
    abstract val selectedTabIndex: Int

    abstract val tabLayout: TabLayout

    /**
     * This class never calls it itself. A subclass calls it once its buttons exist.
     */
    protected open fun initClickListeners() {
        primaryButton.setOnClickListener { v ->
            viewModel.signUpResponse = null
            Navigation.findNavController(v)
                .navigate(R.id.action_global_to_signUpAccountFragment)
        }

        secondaryButton.setOnClickListener {
            exitToOnboarding()
        }
    }

    protected open fun setupTabs() {
        tabLayout.apply {
            // Adds exactly five tabs and selects only the one whose index equals selectedTabIndex.
            repeat(5) {
                addTab(newTab(), it == selectedTabIndex)
            }

            //disables child views from click interaction
            touchables.forEach { view -> view.isEnabled = false }
        }
    }

    fun exitToOnboarding() {
        // Tracked first, so the cancel is recorded whether the button or the dialog triggers the
        // exit.
        viewModel.track { registration -> registration.trackAction("Registration: Cancel Registration","D2C Dancer") }
        findNavController().navigate(R.id.action_global_to_onboarding)
    }

    open fun showCollectAbandonedEmailDialog() {
        collectAbandonedEmailDialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()

        // Inflated with no parent, because the dialog adopts the view through setView.
        val dialogLayout =
            LayoutInflater.from(context).inflate(R.layout.layout_collect_abandoned_email, null)
        val emailInput = dialogLayout.findViewById<EditText>(R.id.et_abandoned_email)
        val textInputLayout = dialogLayout.findViewById<TextInputLayout>(R.id.til_abandoned_email)
        // All three buttons get null listeners here. DialogShowListener receives the dialog, the
        // field, its layout and the context, along with two callbacks. The first callback is given
        // the submitted email, and the trailing one only exits.
        collectAbandonedEmailDialog = MaterialAlertDialogBuilder(context, R.style.CliAlertDialogTheme)
            .setCancelable(true)
            .setView(dialogLayout)
            .setMessage(R.string.sign_up_collect_abandoned_email_message)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(R.string.label_no_thanks, null)
            .setNeutralButton(android.R.string.cancel, null)
            .create()
            .also { dialog -> dialog.setOnShowListener(
                    DialogShowListener(dialog, emailInput, { email ->
                        viewModel.collectAbandonedEmail(email)
                        // collectAbandonedEmail only launches background work, so navigation does
                        // not wait for it.
                        exitToOnboarding()
                    }, textInputLayout, context) { exitToOnboarding() }
                )
            }
    }
}
