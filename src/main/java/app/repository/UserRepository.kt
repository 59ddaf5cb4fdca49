/*
 * Declares the account side of the app: sign-in and sign-up, the stored session and current user,
 * Stripe and Play Store membership, profile pages, and two paged video lists. Of its thirty-four
 * members, twenty-five are suspend functions and must be called from a coroutine. The other nine
 * return or act without suspending, so screens can read the token, user id, current user or
 * first-open flag directly.
 */
package app.repository

import androidx.paging.PagingData
import app.model.HomeBanner
import com.elravia.elravia.data.model.ReactivateAndroidUserResponse
import com.elravia.elravia.data.model.SignUpAccountStatusResponse
import com.elravia.elravia.data.model.SignUpResponse
import com.elravia.elravia.data.model.StripeUserResponse
import com.elravia.elravia.domain.model.BadgesGroup
import com.elravia.elravia.domain.model.PlayStoreProduct
import com.elravia.elravia.domain.model.ProfileFavorite
import com.elravia.elravia.domain.model.ProfileOverview
import com.elravia.elravia.domain.model.QuizResponse
import com.elravia.elravia.domain.model.User
import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.domain.model.UserBillings
import com.elravia.elravia.domain.model.UserSubscription
import editprofile.EditProfileForm
import kotlinx.coroutines.flow.Flow

/** The member's session, profile and membership; UserRepositoryImpl keeps the session in PreferenceStore. */
interface UserRepository {
    suspend fun checkExistingEmails(email: String, flag: Boolean): Boolean
    suspend fun signIn(email: String, password: String): User
    suspend fun signUp(firstName: String, lastName: String, email: String, password: String, userLocation: String): SignUpResponse
    fun getUserDisplayInfo(): HomeBanner
    /**
     * Nullable, so a caller that passes the token on, as into verifyPurchase's non-null userToken,
     * must handle the null case first.
     */
    fun getUserToken(): String?
    suspend fun getStripeUser(): StripeUserResponse
    suspend fun verifyPurchase(sku: String, purchaseToken: String, userToken: String, subscriptionId: String)
    suspend fun getUserProfile(userId: Int, flag: Boolean): User
    suspend fun updateStripePayment(userId: String, stripeToken: String)
    suspend fun updateUserProfile(userProfileForm: EditProfileForm): User
    fun getCurrentUser(): User
    /**
     * Not a suspend function, unlike signOut below, so it can be called where no coroutine is
     * running.
     */
    fun clearUserData()
    suspend fun signOut()
    suspend fun resetPassword(email: String)
    suspend fun cancelSubscription(userId: Int)
    suspend fun refreshUser()
    suspend fun getSignUpAccountStatus(email: String, password: String): SignUpAccountStatusResponse
    suspend fun getUserSubscription(): UserSubscription
    suspend fun getPlayStoreProducts(): List<PlayStoreProduct>
    suspend fun downgradeSubscription(reason: String?, detailedReason: String?)
    suspend fun submitQuizResponse(quizResponse: QuizResponse)
    suspend fun applyCoupon(couponCode: String)
    fun setFirstTimeOpenAppDone()
    fun isFirstTimeOpenApp(): Boolean
    suspend fun getReactivateAndroidUser(email: String, android: String): ReactivateAndroidUserResponse
    fun getUserId(): Int?
    suspend fun deleteUserAccount()
    suspend fun getProfileOverview(): ProfileOverview
    suspend fun getProfileFavorite(): ProfileFavorite
    suspend fun getBadgesGroups(): List<BadgesGroup>
    suspend fun getUserBillings(): UserBillings
    suspend fun createNewPassword(userId: Int, password: String)
    /**
     * Both video lists come back as Flow<PagingData>; nothing loads until the flow is collected,
     * and pages are then fetched as the collector reaches their items.
     */
    fun getVideoPagingData(): Flow<PagingData<Video>>
    fun getVideoHistoryPagingData(): Flow<PagingData<Video>>
}
