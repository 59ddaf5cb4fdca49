/*
 * Declares the member's backend endpoints as suspend Retrofit calls. They cover sign in and sign
 * up, password and email checks, the profile, Stripe and Play Store payments, the subscription,
 * the quiz, and the profile screen's overview, favourites, badges and paged class lists. Most
 * bodies are converted to JSON, while a few calls send form fields or multipart parts instead. A
 * call declared without a return type yields Unit, so success is any 2xx answer and anything else
 * is thrown.
 */
package app.network.api

import com.elravia.elravia.data.model.CouponRequest
import com.elravia.elravia.data.model.CreateNewPasswordRequest
import com.elravia.elravia.data.model.DowngradeRequest
import com.elravia.elravia.data.model.QuizResponseBodyRequest
import com.elravia.elravia.data.model.ReactivateAndroidUserResponse
import com.elravia.elravia.data.model.ResetPasswordBodyRequest
import com.elravia.elravia.data.model.SessionBodyRequest
import com.elravia.elravia.data.model.SignOutBodyRequest
import com.elravia.elravia.data.model.SignUpAccountStatusResponse
import com.elravia.elravia.data.model.SignUpResponse
import com.elravia.elravia.data.model.StripeUserResponse
import com.elravia.elravia.data.model.UpdateStripePaymentRequest
import com.elravia.elravia.data.model.UserSignUpRequest
import com.elravia.elravia.data.model.VerifyPurchaseRequest
import com.elravia.elravia.domain.model.BadgesGroup
import com.elravia.elravia.domain.model.PlayStoreProduct
import com.elravia.elravia.domain.model.ProfileFavorite
import com.elravia.elravia.domain.model.ProfileOverview
import com.elravia.elravia.domain.model.User
import com.elravia.elravia.domain.model.UserBillings
import com.elravia.elravia.domain.model.UserSubscription
import com.elravia.elravia.domain.model.Video
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The member's account, profile and membership. Paths have no leading slash, as in VideoApi; the
 * session token goes in by LoggingInterceptor, not by a parameter here.
 */
interface UserService {

    @POST("v1/users/sign_in")
    suspend fun signIn(@Body sessionBodyRequest: SessionBodyRequest): User

    @POST("v1/users")
    suspend fun signUp(@Body userSignUpRequest: UserSignUpRequest): SignUpResponse

    @POST("v1/users/sign_out")
    suspend fun signOut(@Body signOutBodyRequest: SignOutBodyRequest)

    @POST("v1/users/password")
    suspend fun resetPassword(@Body resetPasswordBodyRequest: ResetPasswordBodyRequest)

    /**
     * user_id goes into the path, and the new password data travels in the converted request body.
     */
    @PUT("v1/users/{user_id}/password")
    suspend fun createNewPassword(
        @Path("user_id") userId: Int,
        @Body createNewPasswordRequest: CreateNewPasswordRequest
    )

    /** Answers 422 when the email is taken. */
    @GET("v1/users/email_check")
    suspend fun checkExistingEmail(@Query("email") email: String)

    /**
     * Takes the same email query as checkExistingEmail on a separate path. Both return Unit, so
     * the only answer is whether the call throws.
     */
    @GET("v1/users/email_check_android")
    suspend fun checkExistingEmailAlt(@Query("email") email: String)

    /** A null flag is left out of the query. */
    @GET("v1/users/{user_id}")
    suspend fun getUserProfile(
        @Path("user_id") userId: Int,
        @Query("flag") flag: Boolean?,
        @Query("time_zone") timeZoneName: String
    ): User

    @Multipart
    @PUT("v1/users/{user_id}")
    suspend fun updateProfile(
        @Path("user_id") userId: Int,
        @Part("user[current_password]") oldPassword: RequestBody,
        @Part("user[profile_name]") username: RequestBody?,
        @Part("user[email]") email: RequestBody?,
        @Part("user[password]") password: RequestBody?,
        @Part("user[subscribed]") subscribed: Boolean?,
        @Part avatarFile: MultipartBody.Part?
    ): User

    @GET("v1/users/stripe_setup_intent")
    suspend fun getStripeUser(): StripeUserResponse

    @PUT("v1/users/stripe_payment")
    suspend fun updateStripePayment(@Body updateStripePaymentRequest: UpdateStripePaymentRequest)

    /**
     * sku and purchase_token are path segments, which Retrofit URL-encodes. Nothing is returned,
     * so a rejected purchase surfaces only as an exception.
     */
    @POST("v1/purchases/{sku}/{purchase_token}/verify")
    suspend fun verifyPurchase(
        @Path("sku") sku: String,
        @Path("purchase_token") purchaseToken: String,
        @Body verifyPurchaseRequest: VerifyPurchaseRequest
    )

    @GET("v1/play_store_products")
    suspend fun getPlayStoreProducts(): List<PlayStoreProduct>

    /**
     * Sent as an application/x-www-form-urlencoded body, so email and password are form fields,
     * not JSON and not URL query parameters.
     */
    @FormUrlEncoded
    @POST("v1/users/sign_up_status")
    suspend fun getSignUpAccountStatus(
        @Field("email") email: String,
        @Field("password") password: String
    ): SignUpAccountStatusResponse

    /**
     * Also a form post. android is a plain string field whose content the caller chooses.
     */
    @FormUrlEncoded
    @POST("v1/users/reactivate_android")
    suspend fun reactivateAndroidUser(
        @Field("email") email: String,
        @Field("android") android: String
    ): ReactivateAndroidUserResponse

    /**
     * Takes the user id in the path, whereas the reactivate, downgrade and coupon calls below take
     * no id.
     */
    @DELETE("v1/users/{user_id}/subscription")
    suspend fun cancelSubscription(@Path("user_id") userId: Int)

    @POST("v1/users/subscription/reactivate")
    suspend fun reactivateSubscription()

    /**
     * time_zone is sent exactly as given, in the same way getUserProfile sends its zone name.
     */
    @GET("v1/users/subscription")
    suspend fun getUserSubscription(@Query("time_zone") timezoneName: String): UserSubscription

    @GET("v1/users/billings")
    suspend fun getUserBillings(): UserBillings

    @POST("v1/users/subscription/downgrade")
    suspend fun downgradeSubscription(@Body downgradeRequest: DowngradeRequest)

    @POST("v1/users/subscription/coupon")
    suspend fun applyCoupon(@Body couponRequest: CouponRequest)

    @DELETE("v1/users")
    suspend fun deleteUserAccount()

    @POST("v1/quiz_responses")
    suspend fun submitQuizResponse(@Body quizResponseBodyRequest: QuizResponseBodyRequest)

    @GET("v1/profile/overview")
    suspend fun getProfileOverview(): ProfileOverview

    @GET("v1/profile/favorites")
    suspend fun getProfileFavorite(): ProfileFavorite

    @GET("v1/profile/badges_groups")
    suspend fun getBadgesGroups(): List<BadgesGroup>

    /**
     * Both class lists are paged by page and per_page. ProfileCompletedClassesPagingSource calls
     * getCompletedClasses with per_page fixed at 20.
     */
    @GET("v1/profile/watchlist")
    suspend fun getWatchlist(@Query("page") page: Int, @Query("per_page") perPage: Int): List<Video>

    @GET("v1/profile/completed_classes")
    suspend fun getCompletedClasses(@Query("page") page: Int, @Query("per_page") perPage: Int): List<Video>
}
