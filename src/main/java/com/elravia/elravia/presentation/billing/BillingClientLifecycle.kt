package com.elravia.elravia.presentation.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.common.events.SingleLiveEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.elravia.elravia.R

/**
 * Google Play Billing for the screens that sell the subscription: connects while a screen is
 * created, and publishes the products' details, the member's purchases and billing errors. Where
 * Play is not there (no Play Store, an emulator, a test) every call answers with an error code, so
 * the screens stay unpaid; purchases come only from Play's own onPurchasesUpdated call.
 */
class BillingClientLifecycle(private val app: Application) : DefaultLifecycleObserver,
    PurchasesUpdatedListener, BillingClientStateListener {

    /** The member's subscriptions, as Play last reported them. */
    val purchases = MutableLiveData<List<Purchase>>()

    /** The subscription products' details, keyed by SKU. */
    val skuDetails = MutableLiveData<Map<String, SkuDetails>>()

    /** A purchase flow that ended without a purchase (cancelled or failed). */
    val dismissDialog = SingleLiveEvent<BillingResult>()

    /** A billing error to show, as a string resource. */
    val dialogError = SingleLiveEvent<Int>()

    lateinit var billingClient: BillingClient
        private set

    override fun onCreate(owner: LifecycleOwner) {
        billingClient = BillingClient.newBuilder(app)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        if (!billingClient.isReady) {
            Log.d(TAG, "BillingClient: Start connection...")
            billingClient.startConnection(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (billingClient.isReady) billingClient.endConnection()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            onBillingErrorResponse(billingResult.responseCode)
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected")
    }

    /** Play's answer to a purchase flow. */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> onPurchasesUpdated(purchases.orEmpty())
            BillingClient.BillingResponseCode.USER_CANCELED -> dismissDialog.value = billingResult
            else -> {
                dismissDialog.value = billingResult
                onBillingErrorResponse(billingResult.responseCode)
            }
        }
    }

    /** Publishes the purchases that Play reported. */
    fun onPurchasesUpdated(purchaseList: List<Purchase>) {
        purchases.postValue(purchaseList)
    }

    fun onBillingErrorResponse(responseCode: Int) {
        dialogError.postValue(
            when (responseCode) {
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> R.string.error_feature_not_supported
                else -> R.string.error_billing_unavailable
            }
        )
    }

    /** Opens Play's purchase sheet; the answer comes back through onPurchasesUpdated. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        if (!billingClient.isReady) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready")
        }
        val billingResult = billingClient.launchBillingFlow(activity, params)
        Log.d(TAG, "launchBillingFlow: ${billingResult.responseCode} ${billingResult.debugMessage}")
        return billingResult.responseCode
    }

    companion object {
        private const val TAG = "BillingLifecycle"

        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null

        fun getInstance(app: Application): BillingClientLifecycle =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingClientLifecycle(app).also { INSTANCE = it }
            }
    }
}
