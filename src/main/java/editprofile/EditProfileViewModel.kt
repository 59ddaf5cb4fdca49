package editprofile

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import app.common.events.SingleLiveEvent
import app.glide.USERNAME_PATTERN
import app.usecase.RefreshUseCase
import app.usecase.ResetPasswordUseCase
import app.usecase.StringResolverSource
import app.usecase.StripeSecretSource
import app.usecase.SubscriptionProvider
import app.usecase.UserByAccountUseCase
import app.usecase.UserIdProvider
import app.usecase.UserProfileLoader
import com.elravia.elravia.domain.model.User
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.UserSubscription
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.payments.paymentlauncher.PaymentResult
import presentation.base.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.io.File

class EditProfileViewModel(
    val application: Application,
    val getUserIdUseCase: UserIdProvider,
    val updateUserProfileUseCase: UserByAccountUseCase,
    val getUserProfileUseCase: UserProfileLoader,
    val getUserSubscriptionUseCase: SubscriptionProvider,
    val updateStripePaymentUseCase: ResetPasswordUseCase,
    val reactivateMembershipUseCase: RefreshUseCase,
    val retrieveSetupIntentIdUseCase: StringResolverSource,
    val requestStripeClientSecretUseCase: StripeSecretSource
) : BaseViewModel() {

    val formState = EditProfileForm()
    var draftText: String = ""

    val userData = MutableLiveData<User?>()
    val subscriptionData = MutableLiveData<UserSubscription?>()
    val hasChanges = MutableLiveData<Boolean>()

    val saveEvent = SingleLiveEvent<Void>()
    val nameEvent = SingleLiveEvent<String>()
    val emailEvent = SingleLiveEvent<String>()
    val bioEvent = SingleLiveEvent<String>()
    val visibilityEvent = SingleLiveEvent<Boolean>()
    val logoutEvent = SingleLiveEvent<Void>()
    val reactivatedEvent = SingleLiveEvent<Unit>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<String>()
    val passwordConfirmationErrorLiveData = SingleLiveEvent<String>()
    val onImageSavedLiveData = SingleLiveEvent<Uri>()
    val goToHomeLiveData = SingleLiveEvent<Void>()
    val cancellationConfirmedLiveData = SingleLiveEvent<Void>()
    val showPasswordConfirmationEvent = SingleLiveEvent<Void>()
    val showCancellationEvent = SingleLiveEvent<Boolean>()
    val paymentPasswordEvent = SingleLiveEvent<Void>()

    /** The card entered on save, confirmed once the client secret arrives in errorEvent. */
    var pendingPaymentParams: PaymentMethodCreateParams? = null

    init {
        fetchUserData() // Fetch user data on initialization
    }

    /**
     * A null argument leaves that field untouched, so each caller can update a single field. This
     * also means a field can never be set back to null here.
     */
    fun applyFormUpdate(
        avatar: File? = null,
        username: String? = null,
        email: String? = null,
        newPassword: String? = null,
        subscribed: Boolean? = null,
    ) {
        // Update the form state with the new values
        avatar?.let { formState.avatar = it }
        username?.let { formState.username = it }
        email?.let { formState.email = it }
        newPassword?.let { formState.newPassword = it }
        subscribed?.let { formState.subscribed = it }

        // The first matching branch wins. A blank username or email never counts as a change. For
        // example, if "ann" was loaded, typing "ann" or clearing the field gives false.
        val hasFormChanged = when {
            // Before the profile loads, userData is null, so any non-blank value counts as a
            // change.
            !formState.username.isNullOrBlank() && formState.username != userData.value?.profileName -> true
            !formState.email.isNullOrBlank() && formState.email != userData.value?.email -> true
            formState.subscribed != null && formState.subscribed != userData.value?.subscribed -> true
            // Any non-blank password counts, since there is no stored value to compare against.
            !formState.newPassword.isNullOrBlank() -> true
            formState.avatar != null -> true
            else -> false
        }

        hasChanges.value = hasFormChanged
    }


    // Loads the profile and the subscription in parallel and waits for both.
    fun fetchUserData() {
        launchWith {
            val profileDeferred = async { fetchProfileData() }
            val subscriptionDeferred = async { fetchSubscriptionData() }
            awaitAll(profileDeferred, subscriptionDeferred)
        }
    }

    private suspend fun fetchProfileData(): EditProfileForm? {
        // Without a user id, userData and the form are left unchanged.
        val userId = getUserIdUseCase.getUserId() ?: return null
        val result = runIO { getUserProfileUseCase.loadUserProfile(userId) }
        val profile = result
        userData.value = profile
        // Loaded values overwrite anything typed before the load finished. Avatar and newPassword
        // are kept.
        formState.email = profile.email
        formState.username = profile.profileName
        formState.subscribed = profile.subscribed
        return formState
    }

    private suspend fun fetchSubscriptionData() {
        val result = runIO { getUserSubscriptionUseCase.getUserSubscription() }
        subscriptionData.value = result
    }

    /**
     * Retrieves the subscription status (e.g., "Free Trial" or "Renewal").
     * @return The subscription status as a string.
     */
    fun getSubscriptionStatus(): String {
        // A missing subscription gives an empty string.
        return when (subscriptionData.value?.stripeSubscription?.isOnTrialingPeriod) {
            true -> "Free Trial"
            false -> "Renewal"
            else  -> ""
        }
    }

    /**
     * Returns a string unless it is hidden.
     * @param isHidden Whether the string is hidden.
     * @param resId The string resource ID.
     * @return The resolved string or null if it is hidden.
     */
    fun getStringUnlessHidden(isHidden: Boolean, resId: Int): String? {
        // When hidden, the resource is never resolved.
        return if (isHidden) null else application.getString(resId)
    }

    /**
     * Reactivates the user's account.
     */
    fun reactivateAccount() {
        launchWith {
            // Call the use case to reactivate the account
            runIO { reactivateMembershipUseCase.refresh() }
            // Notify the UI that the account has been reactivated
            reactivatedEvent.value = null
        }
    }

    // Called off the main thread, so the values are posted.
    fun onAvatarChanged(avatar: File) {
        formState.avatar = avatar
        hasChanges.postValue(true)
        onImageSavedLiveData.postValue(Uri.fromFile(avatar))
    }

    // Email and username are required; the new password only when set. Valid input asks for the
    // current password before anything is sent.
    fun onSubmitClicked() {
        val isEmailValid = formState.email?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } ?: false
        val isPasswordValid = formState.newPassword?.let { it.isEmpty() || it.length >= 6 } ?: true
        val isUsernameValid = formState.username?.let { it.length in 3..25 && it.matches(USERNAME_PATTERN) } ?: false
        emailEvent.value = getStringUnlessHidden(isEmailValid, R.string.sign_in_invalid_email)
        bioEvent.value = getStringUnlessHidden(isPasswordValid, R.string.invalid_password)
        nameEvent.value = getStringUnlessHidden(isUsernameValid, R.string.invalid_username)
        if (isEmailValid && isUsernameValid && isPasswordValid) {
            showPasswordConfirmationEvent.value = null
        }
    }

    fun onPasswordConfirmed(password: String) {
        formState.oldPassword = password
        launchWith { submitProfileChanges() }
    }

    // Focusing the field clears the previous password error.
    fun onPasswordFocusChanged(hasFocus: Boolean) {
        if (hasFocus) bioEvent.value = null
    }

    fun onContactEmailClicked() {
        application.startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@company.example"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun onSavePaymentMethod(params: PaymentMethodCreateParams) {
        pendingPaymentParams = params
        launchWith { requestStripeClientSecret() }
    }

    // Only a completed setup intent updates the stored payment method, once the password is
    // confirmed (PasswordSubmitHandler).
    fun onPaymentResult(result: PaymentResult) {
        if (result is PaymentResult.Completed) {
            paymentPasswordEvent.value = null
        }
    }

    // True opens the cancellation flow, false the downgrade reason screen (CancellationFlowHandler).
    fun onCancelMembershipClicked() {
        // With no subscription value, no event is emitted at all.
        subscriptionData.value?.let { value ->
            // Members of the direct program with a plan from any source (web, Android, iTunes) get
            // the cancellation flow.
            val canCancel = if (value.d2cProgram) {
                val webActive = value.stripeSubscription != null
                val androidActive = value.androidSubscription != null
                val itunesActive = value.itunesSubscription != null
                webActive || androidActive || itunesActive
            } else {
                false
            }
            if (canCancel) {
                // Tracked only when cancellation can start; the event is still
                // emitted with false otherwise.
                track(String.format("Cancellation: Start %1\$s Cancellation Request", getSubscriptionStatus()))
            }
            showCancellationEvent.value = canCancel
        }
    }
}
