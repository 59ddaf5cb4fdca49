package app.usecase

import com.android.billingclient.api.SkuDetails

interface AnalyticsEventSink {
    suspend fun trackScreen(screenName: String)
    suspend fun trackAction(action: String, category: String)
    /**
     * Only non-suspending member, so callers can run it outside a coroutine.
     */
    fun flushEvents()
    suspend fun trackPurchase(
        productId: String,
        productName: String,
        productType: String,
        price: Double,
        currencyCode: String,
        maskedUserId: String,
    )

    suspend fun trackSubscription(productId: String, productName: String, subscriptionPeriod: String)
    /**
     * Takes the billing library's type directly, so implementers depend on that library.
     */
    suspend fun trackSkuPurchase(skuDetails: SkuDetails)
    suspend fun trackRefund(refundId: String, maskedUserId: String, reason: String)
    suspend fun trackLogin(userId: String)
    suspend fun trackLogout(userId: String)
    suspend fun trackSignUp(
        userId: String,
        email: String,
        maskedUserId: String,
        maskedUserEmail: String,
    )

    suspend fun trackCustomEvent(eventName: String, eventData: Map<String, Any>)
    /**
     * Same parameters as trackPurchase; pick by event, not by signature.
     */
    suspend fun trackPurchaseCompleted(
        productId: String,
        productName: String,
        productType: String,
        price: Double,
        currencyCode: String,
        maskedUserId: String,
    )

    /**
     * Feedback may be null; rating is a Float with no range enforced here.
     */
    suspend fun trackRating(
        itemId: String,
        itemName: String,
        rating: Float,
        feedback: String?,
    )
}
