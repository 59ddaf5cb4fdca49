/*
 * Keeps the signed-in user's session and profile in a PreferenceStore and forwards account,
 * subscription, billing and profile calls to UserService. Sign-in, sign-up status checks and
 * profile updates write the token, email and id to the store. getUserProfile adds avatar, name,
 * level, studio and program, and getCurrentUser and getUserDisplayInfo rebuild objects from those
 * keys without any network call. A missing id is stored or read as -1 and missing text as an empty
 * string, so readers treat those values as absent. Two methods expose Paging flows over profile
 * video lists.
 */
package app.repository.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.glide.TextBodyFactory
import app.model.HomeBanner
import app.network.api.UserService
import app.paging.ProfileCompletedClassesPagingSource
import app.paging.ProfileWatchlistPagingSource
import app.repository.UserRepository
import app.preferences.PreferenceStore
import com.elravia.elravia.data.model.CouponRequest
import com.elravia.elravia.data.model.CreateNewPasswordRequest
import com.elravia.elravia.data.model.DeviceBodyRequest
import com.elravia.elravia.data.model.DowngradeRequest
import com.elravia.elravia.data.model.NewPasswordRequest
import com.elravia.elravia.data.model.QuizResponseBodyRequest
import com.elravia.elravia.data.model.ReactivateAndroidUserResponse
import com.elravia.elravia.data.model.ResetPasswordBodyRequest
import com.elravia.elravia.data.model.SessionBodyRequest
import com.elravia.elravia.data.model.SignOutBodyRequest
import com.elravia.elravia.data.model.SignUpAccountStatusResponse
import com.elravia.elravia.data.model.SignUpBodyRequest
import com.elravia.elravia.data.model.SignUpResponse
import com.elravia.elravia.data.model.StripeUserResponse
import com.elravia.elravia.data.model.UpdateStripePaymentRequest
import com.elravia.elravia.data.model.UserBodyRequest
import com.elravia.elravia.data.model.UserEmailBodyRequest
import com.elravia.elravia.data.model.UserSignOutBodyRequest
import com.elravia.elravia.data.model.UserSignUpRequest
import com.elravia.elravia.data.model.VerifyPurchaseRequest
import com.elravia.elravia.domain.model.BadgesGroup
import com.elravia.elravia.domain.model.PlayStoreProduct
import com.elravia.elravia.domain.model.ProfileFavorite
import com.elravia.elravia.domain.model.ProfileOverview
import com.elravia.elravia.domain.model.Program
import com.elravia.elravia.domain.model.QuizResponse
import com.elravia.elravia.domain.model.Studio
import com.elravia.elravia.domain.model.User
import com.elravia.elravia.domain.model.UserBillings
import com.elravia.elravia.domain.model.UserLevel
import com.elravia.elravia.domain.model.UserSubscription
import com.elravia.elravia.presentation.CLIApplication
import editprofile.EditProfileForm
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

class UserRepositoryImpl(
    private val dataStorage: PreferenceStore,
    private val userService: UserService,
    private val multipartUtil: TextBodyFactory,
) : UserRepository {

    /**
     * Preference keys read and written by the methods below; the value type given to put must
     * match the class later passed to get, such as Int for KEY_USER_ID and for the studio and
     * program ids.
     */
    companion object {
        const val KEY_USER_EMAIL = "KEY_USER_EMAIL"
        const val KEY_USER_TOKEN = "KEY_USER_TOKEN"
        const val KEY_USER_ID = "KEY_USER_ID"
        const val KEY_USER_AVATAR_URL = "KEY_USER_AVATAR_URL"
        const val KEY_USER_INITIAL_NAME = "KEY_USER_INITIAL_NAME"
        const val KEY_USER_CUSTOMER_TYPE = "KEY_USER_CUSTOMER_TYPE"
        const val KEY_USER_STUDIO_ID = "KEY_USER_STUDIO_ID"
        const val KEY_USER_STUDIO_NAME = "KEY_USER_STUDIO_NAME"
        const val KEY_USER_PROGRAM_ID = "KEY_USER_PROGRAM_ID"
        const val KEY_USER_PROGRAM_NAME = "KEY_USER_PROGRAM_NAME"
        const val KEY_USER_LEVEL = "KEY_USER_LEVEL"
        const val KEY_FIRST_TIME_OPEN_APP = "KEY_FIRST_TIME_OPEN_APP"
    }

    /**
     * Returns false when the chosen endpoint answers without an HTTP error and true on status 422;
     * flag picks checkExistingEmail over checkExistingEmailAlt. Only HttpException is caught, so
     * network or parsing failures reach the caller.
     */
    override suspend fun checkExistingEmails(email: String, flag: Boolean): Boolean {
        return try {
            if (flag) {
                userService.checkExistingEmail(email)
            } else {
                userService.checkExistingEmailAlt(email)
            }
            // The request succeeded
            false
        } catch (e: HttpException) {
            // HTTP 422 yields true; any other HTTP error is rethrown
            if (e.code() == 422) {
                true
            } else {
                throw e
            }
        }
    }



    override suspend fun signIn(email: String, password: String): User {
        val request = SessionBodyRequest(
            user = UserBodyRequest(
                email = email,
                password = password,
                device = DeviceBodyRequest()
            )
        )
        // If this call throws, nothing is stored. On success only the token, email and id are
        // cached, so avatar, name, studio and program keep their previous values until
        // getUserProfile runs.
        val response = userService.signIn(request)
        dataStorage.put(KEY_USER_TOKEN, response.token)
        dataStorage.put(KEY_USER_EMAIL, response.email)
        dataStorage.put(KEY_USER_ID, response.id)
        return response
    }

    override suspend fun signUp(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        userLocation: String
    ): SignUpResponse {
        // Nothing is written to the store here; the registration version is a fixed tag and
        // userLocation is sent as the country.
        val signUpRequest = UserSignUpRequest(
            user = SignUpBodyRequest(
                email = email,
                password = password,
                firstName = firstName,
                lastName = lastName,
                country = userLocation,
                registrationVersion = "d2c_trial_quiz_android"
            )
        )
        return userService.signUp(signUpRequest)
    }


    /**
     * Reads values cached by getUserProfile, with the avatar also refreshed by updateUserProfile;
     * with nothing stored both fields come back as empty strings.
     */
    override fun getUserDisplayInfo(): HomeBanner {
        val avatarUrl = dataStorage.get(KEY_USER_AVATAR_URL, String::class) ?: ""
        val initialsName = dataStorage.get(KEY_USER_INITIAL_NAME, String::class) ?: ""
        return HomeBanner(
            avatarUrl = avatarUrl,
            initialsName = initialsName,
        )
    }

    /**
     * Returns null rather than an empty string when no token is stored, unlike getCurrentUser.
     */
    override fun getUserToken(): String? {
        return dataStorage.get(KEY_USER_TOKEN, String::class)
    }

    override suspend fun getStripeUser(): StripeUserResponse {
        return userService.getStripeUser()
    }

    override suspend fun verifyPurchase(
        sku: String,
        purchaseToken: String,
        userToken: String,
        subscriptionId: String
    ) {
        // userToken and subscriptionId go into the request body, while sku and purchaseToken are
        // passed to the service as separate arguments.
        val request = VerifyPurchaseRequest(
            userToken,
            subscriptionId
        )
        userService.verifyPurchase(
            sku,
            purchaseToken,
            request
        )
    }

    override suspend fun getUserProfile(userId: Int, flag: Boolean): User {
        // flag.takeIf { it } sends either true or null, never false, and the time zone comes from
        // CLIApplication.timeZone.
        val response = userService.getUserProfile(
            userId = userId,
            flag = flag.takeIf { it },
            timeZoneName = CLIApplication.timeZone
        )

        // Absent nested objects are cached as a -1 id and an empty name. For example, a response
        // with studio null stores -1 and "", which getCurrentUser turns back into a null studio.
        // The map mixes String and Int values, so putAll has to accept both.
        val userInfo = mapOf(
            KEY_USER_AVATAR_URL to response.avatar,
            KEY_USER_INITIAL_NAME to response.getFullName(),
            KEY_USER_CUSTOMER_TYPE to response.customerTypeString,
            KEY_USER_LEVEL to (response.userLevel?.name ?: ""),
            KEY_USER_STUDIO_ID to (response.studio?.id ?: -1),
            KEY_USER_STUDIO_NAME to (response.studio?.name ?: ""),
            KEY_USER_PROGRAM_ID to (response.program?.id ?: -1),
            KEY_USER_PROGRAM_NAME to (response.program?.name ?: "")
        )

        dataStorage.putAll(userInfo)
        return response
    }

    override suspend fun updateStripePayment(userId: String, stripeToken: String) {
        userService.updateStripePayment(
            updateStripePaymentRequest = UpdateStripePaymentRequest(
                currentPassword = userId,
                stripeSetupIntentId = stripeToken
            )
        )
    }

    override suspend fun updateUserProfile(userProfileForm: EditProfileForm): User {
        // Falls back to -1 when no id was stored by signIn, getSignUpAccountStatus or a prior
        // save.
        val userId = dataStorage.get(KEY_USER_ID, Int::class) ?: -1
        // The !! requires toTextBody to return non-null for oldPassword; otherwise a
        // NullPointerException is thrown before any request is sent.
        val updateProfileResponse = userService.updateProfile(
            userId = userId,
            oldPassword = multipartUtil.toTextBody(userProfileForm.oldPassword)!!,
            username = multipartUtil.toTextBody(userProfileForm.username),
            email = multipartUtil.toTextBody(userProfileForm.email),
            password = multipartUtil.toTextBody(userProfileForm.newPassword),
            subscribed = userProfileForm.subscribed,
            avatarFile = userProfileForm.avatar?.let { file ->
                val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                // A null avatar sends no file part. Otherwise the file is sent under the form
                // field user[avatar] with its own file name.
                MultipartBody.Part.createFormData("user[avatar]", file.name, requestFile)
            },
        )

        // Only the token, email and avatar are refreshed, so the cached initials name and the
        // other profile keys keep their old values until getUserProfile runs again.
        dataStorage.apply {
            put(KEY_USER_TOKEN, updateProfileResponse.token)
            put(KEY_USER_EMAIL, updateProfileResponse.email)
            put(KEY_USER_AVATAR_URL, updateProfileResponse.avatar)
        }
        return updateProfileResponse
    }

    override fun getCurrentUser(): User {
        val studioId = dataStorage.get(KEY_USER_STUDIO_ID, Int::class) ?: -1
        val studioName = dataStorage.get(KEY_USER_STUDIO_NAME, String::class) ?: ""
        val level = dataStorage.get(KEY_USER_LEVEL, String::class) ?: ""
        val programId = dataStorage.get(KEY_USER_PROGRAM_ID, Int::class) ?: -1
        val programName = dataStorage.get(KEY_USER_PROGRAM_NAME, String::class) ?: ""

        // A studio or program is rebuilt only when its id is non-negative and its name is
        // non-blank, matching the -1 and empty-string values written by getUserProfile.
        val userStudio = if (studioId >= 0 && studioName.isNotBlank()) {
            Studio(id = studioId, name = studioName)
        } else null

        val userLevel = if (level.isNotBlank()) {
            UserLevel(name = level)
        } else null

        val userProgram = if (programId >= 0 && programName.isNotBlank()) {
            Program(id = programId, name = programName)
        } else null

        val userId = dataStorage.get(KEY_USER_ID, Int::class) ?: -1
        val email = dataStorage.get(KEY_USER_EMAIL, String::class) ?: ""
        val token = dataStorage.get(KEY_USER_TOKEN, String::class) ?: ""
        val avatarUrl = dataStorage.get(KEY_USER_AVATAR_URL, String::class) ?: ""
        val customerType = dataStorage.get(KEY_USER_CUSTOMER_TYPE, String::class) ?: ""

        // With an empty store this yields id -1, empty email, token, avatar and customer type, and
        // null studio, level and program.
        return User(
            id = userId,
            email = email,
            token = token,
            avatar = avatarUrl,
            customerTypeString = customerType,
            studio = userStudio,
            userLevel = userLevel,
            program = userProgram
        )
    }

    /**
     * All eleven user keys are removed, but KEY_FIRST_TIME_OPEN_APP is left out, so the first-open
     * state survives sign-out.
     */
    override fun clearUserData() {
        dataStorage.remove(
            KEY_USER_ID, KEY_USER_TOKEN, KEY_USER_EMAIL, KEY_USER_AVATAR_URL,
            KEY_USER_INITIAL_NAME, KEY_USER_CUSTOMER_TYPE, KEY_USER_LEVEL,
            KEY_USER_STUDIO_ID, KEY_USER_STUDIO_NAME, KEY_USER_PROGRAM_ID,
            KEY_USER_PROGRAM_NAME
        )
    }

    override suspend fun signOut() {
        userService.signOut(
            SignOutBodyRequest(
                user = UserSignOutBodyRequest(
                    device = DeviceBodyRequest()
                )
            )
        )
        // Runs only after the server call returns. If signOut throws, the local session data stays
        // in place.
        clearUserData()
    }

    override suspend fun resetPassword(email: String) {
        val request = ResetPasswordBodyRequest(
            user = UserEmailBodyRequest(email = email)
        )
        userService.resetPassword(request)
    }

    override suspend fun cancelSubscription(userId: Int) {
        userService.cancelSubscription(userId = userId)
    }

    /** Reactivates a cancelled membership. */
    override suspend fun refreshUser() {
        userService.reactivateSubscription()
    }

    override suspend fun getSignUpAccountStatus(email: String, password: String): SignUpAccountStatusResponse {
        val response = userService.getSignUpAccountStatus(email, password)

        // Each field is stored only when present (non-blank text, or an id above zero), so a
        // partial response does not overwrite earlier values with blanks or 0.
        if (response.email.isNotBlank()) {
            dataStorage.put(KEY_USER_EMAIL, response.email)
        }
        if (response.token.isNotBlank()) {
            dataStorage.put(KEY_USER_TOKEN, response.token)
        }
        if (response.id > 0) {
            dataStorage.put(KEY_USER_ID, response.id)
        }

        return response
    }

    override suspend fun getUserSubscription(): UserSubscription {
        // Passes the same CLIApplication.timeZone value that getUserProfile sends.
        return userService.getUserSubscription(
            timezoneName = CLIApplication.timeZone
        )
    }

    override suspend fun getPlayStoreProducts(): List<PlayStoreProduct> {
        return userService.getPlayStoreProducts()
    }

    override suspend fun downgradeSubscription(reason: String?, detailedReason: String?) {
        // Null reasons are sent as empty strings, so both fields always appear in the request.
        userService.downgradeSubscription(
            downgradeRequest = DowngradeRequest(
                reason = reason.orEmpty(),
                detailReason = detailedReason.orEmpty(),
            )
        )
    }

    override suspend fun submitQuizResponse(quizResponse: QuizResponse) {
        userService.submitQuizResponse(
            quizResponseBodyRequest = QuizResponseBodyRequest(
                email = quizResponse.email,
                level = quizResponse.level,
                goals = quizResponse.goals,
                styles = quizResponse.styles
            )
        )
    }

    override suspend fun applyCoupon(couponCode: String) {
        userService.applyCoupon(CouponRequest(coupon = couponCode))
    }

    override fun setFirstTimeOpenAppDone() {
        // Stores false; isFirstTimeOpenApp reads this key back as a Boolean.
        dataStorage.put(KEY_FIRST_TIME_OPEN_APP, false)
    }

    override fun isFirstTimeOpenApp(): Boolean {
        // A missing value reads as true, so a fresh install counts as a first open until
        // setFirstTimeOpenAppDone stores false.
        return dataStorage.get(KEY_FIRST_TIME_OPEN_APP, Boolean::class) ?: true
    }

    override suspend fun getReactivateAndroidUser(
        email: String,
        android: String
    ): ReactivateAndroidUserResponse {
        return userService.reactivateAndroidUser(email, android)
    }

    override fun getUserId(): Int? {
        // Null when no id is stored, whereas getCurrentUser and updateUserProfile substitute -1.
        return dataStorage.get(KEY_USER_ID, Int::class)
    }

    override suspend fun deleteUserAccount() {
        userService.deleteUserAccount()
    }

    override suspend fun getProfileOverview(): ProfileOverview {
        return userService.getProfileOverview()
    }

    override suspend fun getProfileFavorite(): ProfileFavorite {
        return userService.getProfileFavorite()
    }

    override suspend fun getBadgesGroups(): List<BadgesGroup> {
        return userService.getBadgesGroups()
    }

    override suspend fun getUserBillings(): UserBillings {
        return userService.getUserBillings()
    }

    override suspend fun createNewPassword(userId: Int, password: String) {
        // The password is wrapped in NewPasswordRequest inside the data field of
        // CreateNewPasswordRequest, and userId is passed to the service separately.
        userService.createNewPassword(
            userId = userId,
            createNewPasswordRequest =
                CreateNewPasswordRequest(
                    data =
                        NewPasswordRequest(
                            password = password,
                        ),
                ),
        )
    }

    /**
     * Loads pages of 20 items, with a first load of 20 and no placeholders. The factory lambda
     * builds a fresh ProfileCompletedClassesPagingSource whenever Paging needs a new source, such
     * as after invalidation, and each call to this method creates its own Pager and flow.
     */
    override fun getVideoPagingData() = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
        pagingSourceFactory = { ProfileCompletedClassesPagingSource(userService) },
    ).flow

    /**
     * Uses the same paging configuration, but pages come from a new ProfileWatchlistPagingSource
     * for each source generation.
     */
    override fun getVideoHistoryPagingData() = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
        pagingSourceFactory = { ProfileWatchlistPagingSource(userService) },
    ).flow
}
