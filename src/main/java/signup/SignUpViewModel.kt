/*
 * Holds the sign-up state shared across steps: quiz answers, email and password input, email sets
 * and one-shot events. canSubmit is recomputed whenever any of the three inputs changes.
 * validateEmail posts the message for the first failing email check, or null when all pass.
 * collectAbandonedEmail hands an email to the tracking identifier in background work.
 */
package signup

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import presentation.base.BaseViewModel
import com.elravia.elravia.R
import com.elravia.elravia.data.model.SignUpResponse
import app.common.events.SingleLiveEvent
import app.usecase.EventLogger
import app.usecase.SignUpUseCase
import app.usecase.SubmitQuizUseCase
import app.usecase.TrackingIdentifier
import app.usecase.UserFlagSource
import app.glide.TripleSourceObserver
import app.glide.isLongEnough
import app.glide.isValidEmail

open class SignUpViewModel(
    val context: Application,
    val trackAbandonedCartUseCase: TrackingIdentifier,
    val checkExistingEmailsUseCase: UserFlagSource,
    val saveQuizResponseUseCase: SubmitQuizUseCase,
    val signUpUseCase: SignUpUseCase,
    val trackRegistrationEventUseCase: EventLogger,
) : BaseViewModel() {
    /**
     * The base fragment sets this to null before each return to the account step.
     */
    var signUpResponse: SignUpResponse? = null

    // The quiz answers, kept across the quiz screens until the account is created.
    val selectedLevel = MutableLiveData<String?>()
    val selectedGoals = MutableLiveData<Set<String>>(emptySet())
    val selectedStyles = MutableLiveData<Set<String>>(emptySet())

    /**
     * The LiveData fields below wrap these same set objects. Changing a set alters what they hold
     * but notifies no observer until a value is set again.
     */
    val knownEmails: MutableSet<String> = mutableSetOf()
    private val existingEmails: MutableSet<String> = mutableSetOf()
    val existingEmailsLive = MutableLiveData(existingEmails)
    val knownEmailsLive = MutableLiveData(knownEmails)
    /**
     * Starts as an empty string rather than null.
     */
    val lastEmailLive = MutableLiveData("")

    /**
     * canSubmit observes the LiveData instances present at construction, so a replacement assigned
     * later is not watched.
     */
    var emailInput: MutableLiveData<String> = MutableLiveData()
    var confirmEmailInput: MutableLiveData<String> = MutableLiveData()

    /** The email handed on to sign in when the account already exists. */
    val navigationArgument: String get() = emailInput.value.orEmpty()
    var passwordInput: MutableLiveData<String> = MutableLiveData()

    val emailFieldError = SingleLiveEvent<String>()
    val validationError = SingleLiveEvent<String?>()
    val emailMessage = SingleLiveEvent<String>()
    /**
     * All three sources use the same rule and differ only in the final index. Email validity comes
     * from the State getters, while the equality check uses the passed values. For example,
     * matching valid emails with a long enough password give true, and changing the confirmation
     * to a different address gives false.
     */
    val canSubmit: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(emailInput, TripleSourceObserver(this, { email, confirmEmail, _ ->
            emailInputState.isValidEmail() && confirmEmailInputState.isValidEmail() && confirmEmail == email && passwordInputState.isLongEnough()
        }, emailInput, confirmEmailInput, passwordInput, 0))

        addSource(confirmEmailInput, TripleSourceObserver(this, { email, confirmEmail, _ ->
            emailInputState.isValidEmail() && confirmEmailInputState.isValidEmail() && confirmEmail == email && passwordInputState.isLongEnough()
        }, emailInput, confirmEmailInput, passwordInput, 1))

        addSource(passwordInput, TripleSourceObserver(this, { email, confirmEmail, _ ->
            emailInputState.isValidEmail() && confirmEmailInputState.isValidEmail() && confirmEmail == email && passwordInputState.isLongEnough()
        }, emailInput, confirmEmailInput, passwordInput, 2))
    }

    val exitEvent = SingleLiveEvent<Void>()
    val completeEvent = SingleLiveEvent<Void>()

    /**
     * Open getters that turn null input into an empty string, so the checks never see null.
     */
    open val confirmEmailInputState get() = confirmEmailInput.value ?: ""
    open val emailInputState get() = emailInput.value ?: ""
    open val passwordInputState get() = passwordInput.value ?: ""

    private fun resolveString(@StringRes stringId: Int): String = (context as Context).getString(stringId)

    /**
     * The checks run in order: empty, invalid, then mismatch. Only the confirmation field is
     * checked for format. A confirmation of "x" therefore yields the invalid-email message even if
     * emailInput is empty.
     */
    open fun validateEmail() {
        validationError.value = when {
            confirmEmailInputState.isEmpty() -> resolveString(R.string.sign_up_account_empty_email)
            !confirmEmailInputState.isValidEmail() -> resolveString(R.string.sign_up_account_invalid_email)
            emailInputState != confirmEmailInputState -> resolveString(R.string.sign_up_account_mismatch_emails)
            else -> null
        }
    }

    /**
     * Returns at once, and no result reaches the caller.
     */
    fun collectAbandonedEmail(email: String) {
        launchWith {
            runIO {
                trackAbandonedCartUseCase.identifyUser(email)
            }
        }
    }
}
