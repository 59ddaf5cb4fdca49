/*
 * Drives the subscription step of sign-up: it loads the offered products and their billing
 * details, starts a purchase for the first product, and, once a purchase is reported, registers it
 * with the backend and waits for the account to become active. fetchPlayStoreData has to run
 * first, because it fills the product list that every SKU lookup reads and pushes SKU details and
 * purchases into the shared billing lifecycle object. requestSubscribe then either reports an
 * existing subscription or emits billing flow parameters for the screen to launch.
 * acknowledgePurchase needs signUpResponse set beforehand, since its token and email go with every
 * backend call.
 */
package app.signup.payment

import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import app.error.ErrorMessage
import app.common.events.SingleLiveEvent
import app.usecase.AppsFlyerUidSource
import app.usecase.EventLogger
import app.usecase.PlayStoreProductLister
import app.usecase.SignUpStatusUseCase
import app.usecase.UserFlagSource
import app.usecase.UserProfileUpdater
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.elravia.elravia.R
import com.elravia.elravia.common.extension.ErrorResponse
import com.elravia.elravia.data.model.SignUpAccountStatusResponse
import com.elravia.elravia.data.model.SignUpResponse
import com.elravia.elravia.domain.model.PlayStoreProduct
import com.elravia.elravia.presentation.billing.BillingClientLifecycle
import kotlinx.coroutines.channels.ticker
import presentation.base.BaseViewModel
import java.util.HashMap

/**
 * ViewModel for managing the signup payment process.
 *
 * This ViewModel handles the Play Store products, the purchase flow
 * and the account status checks for the subscription signup.
 */
class SignUpPaymentViewModel(
    private val context: Application,
    val billingClient: BillingClientLifecycle,
    private val getPlayStoreProductsUseCase: PlayStoreProductLister,
    private val checkExistingEmailsUseCase: UserFlagSource,
    private val acknowledgePurchaseUseCase: UserProfileUpdater,
    val getSignUpAccountStatusUseCase: SignUpStatusUseCase,
    private val trackRegistrationEventUseCase: EventLogger,
    val updateAppsFlyerUseCase: AppsFlyerUidSource,
) : BaseViewModel() {

    /**
     * Its token and email are sent when the purchase is registered and on every status ping; while
     * it is null, acknowledgePurchase reports an unknown error and stops.
     */
    var signUpResponse: SignUpResponse? = null

    //#region Play Store and Billing

    private var playStoreProducts: List<PlayStoreProduct> = emptyList()
    /**
     * Read only as a snapshot in requestSubscribe; before any purchase query has finished its
     * value can be null, which counts as having no subscription.
     */
    private val purchasesLiveData: LiveData<List<Purchase>> =
        billingClient.purchases

    /**
     * Read only after a successful activation, for the SKU tracking and the price and currency of
     * the free trial event; if it is null, both are skipped.
     */
    var selectedSkuDetails: SkuDetails? = null
    /**
     * A non-blank value is passed to the user flag update as true and is set on the billing flow
     * params; a blank value does neither.
     */
    var obfuscatedAccountId: String = ""

    val billingFlowParams = SingleLiveEvent<BillingFlowParams>()

    /**
     * Carries the SKU the user already holds, so the screen can report it instead of starting a
     * purchase.
     */
    val alreadySubscribedSku = SingleLiveEvent<String>()

    // emitted when the e-mail is already registered
    val accountAlreadyExists = SingleLiveEvent<Unit>()

    /**
     * Emitted when the matched purchase is already acknowledged, in which case no backend update
     * or polling happens.
     */
    val alreadyAcknowledged = SingleLiveEvent<Unit>()

    /**
     * Emitted only after polling has seen an active account status.
     */
    val signUpSuccess = SingleLiveEvent<Unit>()

    /** The SKU of the product on offer; empty until the products are loaded. */
    @get:JvmName("productSkuProperty")
    val productSku get() = getProductSku()

    private val logTag = ">>> BillingLifecycle"

    //#endregion

    // getProductSku retrieves the SKU of the first Play Store product
    fun getProductSku(): String {
        // Until fetchPlayStoreData has filled the list, this returns a blank SKU, which
        // requestSubscribe turns into an unknown error.
        if (playStoreProducts.isEmpty()) return ""
        // Only the first product is offered; the purchase and acknowledgement paths ignore the
        // other entries.
        return playStoreProducts.first().productId
    }

    // requestSubscribe initiates the subscription process
    fun requestSubscribe(sku: String) {

        val currentSku = getProductSku()
        if (currentSku.isBlank()) {
            error.value = ErrorMessage.Unknown(errorResponse = null, cause = null)
            return
        }
        // A purchase counts as an existing subscription when its first SKU equals the current
        // product's, so purchases of other products leave hasSubscription false.
        val hasSubscription = purchasesLiveData.value?.firstOrNull { purchase ->
            purchase.skus[0] == currentSku
        } != null
        Log.d(logTag, "hasSubscription: $hasSubscription")
        if (hasSubscription) {
            alreadySubscribedSku.postValue(currentSku)
        } else {
                // Begin purchase for selected sku
                trackRegistrationEventUseCase.logEvent("SevenDayFreeTrialThen199Year")

                // The user flag update runs first, and only a false result leads on to a purchase.
                launchWith {
                    val alreadySignUp = runIO {
                        checkExistingEmailsUseCase.updateUserFlag(
                            sku,
                            obfuscatedAccountId.isNotBlank()
                        )
                    }
                    // takeIf keeps only a false result, and the let block ends in a non-null
                    // value, so the elvis branch runs exactly when the flag call returned true;
                    // the early return below leaves the coroutine without emitting either event.
                    alreadySignUp.takeIf { !it }?.let {
                        // Details come from the map that fetchPlayStoreData posted, keyed by SKU,
                        // so they are absent if that fetch has not finished or returned an error.
                        val skuDetail = billingClient.skuDetails.value?.get(currentSku)
                        if (skuDetail == null) {
                            Log.e(logTag, "Could not find SkuDetails to make purchase.")
                            return@launchWith
                        }
                        // A blank id becomes null, so the builder sets an account id only when one
                        // was supplied.
                        val internalObfuscatedAccountId =
                            if (obfuscatedAccountId.isNotBlank()) obfuscatedAccountId else null
                        BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetail)
                            .apply { internalObfuscatedAccountId?.let { setObfuscatedAccountId(it) } }
                            .build().also {
                                // postValue lets the value be delivered from any thread; the
                                // screen launches the billing flow with it.
                                billingFlowParams.postValue(it)
                            }
                    } ?: run { accountAlreadyExists.value = Unit }
                }

            }
        }



    // Ends a purchase attempt that went no further: hides the loading state.
    fun dismiss() {
        isLoading.value = false
    }

    //#region API calls


    // confirms the payment state, allowing the request to proceed by acknowledging the purchase.
    fun acknowledgePurchase(purchaseList: List<Purchase>) {
        if (signUpResponse == null) {
            error.value = ErrorMessage.Unknown(errorResponse = null, cause = null)
            return
        }
        // Only a purchase of the first product is handled; if no entry matches, the call returns
        // without any event or error.
        val activePurchase = purchaseList.firstOrNull {
            it.skus.first() == getProductSku()
        } ?: return

        // Don't acknowledge the purchase if the payment is not received.
        if (activePurchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        // Acknowledge the purchase if it hasn't already been acknowledged.
        if (!activePurchase.isAcknowledged) {
            // Sends the purchase token and SKU to the account through the profile updater, then
            // polls until the backend reports the account active.
            launchWith {
                runIO {
                    acknowledgePurchaseUseCase.updateUserProfile(
                        signUpResponse!!.token,
                        signUpResponse!!.email,
                        activePurchase.purchaseToken,
                        getProductSku()
                    )
                }
                // first is true only if a ping returned active within the polling window; second
                // is the last response, whose id becomes the user ID in the trial event.
                val isActive = pollSignUpAccountStatus()
                if (isActive.first) {
                    signUpSuccess.value = Unit
                    val userID = isActive.second.id

                    // Track the free trial event

                    launchWith(false) { TrackFreeTrialCoroutine(this@SignUpPaymentViewModel)() }
                    track { it.trackAction("Registration: Start Free Trial", "D2C Dancer") }

                    track { it.flushEvents() }

                    selectedSkuDetails?.let { sk ->

                        track { it.trackSkuPurchase(sk) }
                        // The bundle holds the SKU's formatted price string, its currency code and
                        // the account id from the last status response.
                        val payload = Bundle().apply {
                            putString("price", sk.price)
                            putString("currency", sk.priceCurrencyCode)
                            putInt("userID", userID)
                        }
                        trackRegistrationEventUseCase.logEvent("FreeTrial", payload)
                    }

                } else {
                    // An account that never became active is reported with code -1 and the
                    // localized message for an unanswered status ping.
                    error.value = ErrorMessage.WithCode(
                        code = -1,
                        errorResponse = ErrorResponse(
                            context.getString(R.string.error_ping_account_status_not_response)
                        ),
                        cause = null
                    )
                }
            }


        } else {
            alreadyAcknowledged.value = Unit
        }
    }

    /**
     * Loads the products and billing data in two sequential blocks, then publishes the results to
     * the billing lifecycle object, which the other methods read back.
     */
    fun fetchPlayStoreData() {
        launchWith {
            val skuData = runIO {
                // Query Play Store product list
                playStoreProducts = getPlayStoreProductsUseCase.getPlayStoreProducts()
                val productIdList = playStoreProducts.map { it.productId }

                // Fetch SKU details from Google Play Billing
                Log.d(logTag, "querySkuDetails")
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(productIdList)
                    .setType(BillingClient.SkuType.SUBS)
                    .build()
                // The ids from the product list are queried as subscription SKUs; assigning
                // playStoreProducts above is what gives getProductSku a non-blank value.
                billingClient.billingClient.querySkuDetails(params)
            }

            val purchaseData = runIO {
                // Query purchases from Google Play Billing
                if (!billingClient.billingClient.isReady) {
                    Log.e(logTag, "queryPurchases: BillingClient is not ready")
                }
                Log.d(logTag, "queryPurchases: SUBS")
                billingClient.billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS).purchasesList
            }

            // Process sku details
            val responseCode = skuData.billingResult.responseCode
            val debugMessage = skuData.billingResult.debugMessage
            val skuDetailsList = skuData.skuDetailsList
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                Log.i(logTag, "onSkuDetailsResponse: $responseCode $debugMessage")
                // An OK result with no list still publishes an empty map, so lookups in
                // requestSubscribe find nothing instead of older details.
                if (skuDetailsList == null) {
                    billingClient.skuDetails.postValue(emptyMap())
                } else {
                    // Each detail is keyed by its SKU; if a SKU appears twice, the later entry
                    // wins.
                    val skuDetailsMap = HashMap<String, SkuDetails>()
                    for (details in skuDetailsList) {
                        skuDetailsMap[details.sku] = details
                    }
                    billingClient.skuDetails.postValue(skuDetailsMap)
                }
            } else {
                Log.e(logTag, "error onSkuDetailsResponse: $responseCode $debugMessage")
                // For a non-OK code no map is posted, which leaves any earlier map in place; the
                // purchases below are forwarded either way.
                billingClient.onBillingErrorResponse(responseCode)
            }

            // Process purchases
            billingClient.onPurchasesUpdated(purchaseData)
        }
    }

    //#endregion


    //#region Completion

    // Pings the account status every 3 seconds until it is active or the ping limit is exceeded
    private suspend fun pollSignUpAccountStatus(): Pair<Boolean, SignUpAccountStatusResponse> {
        // pingCount adds 3000 per ping and is checked before each one, so after 21 pings it
        // reaches 63000 and the next tick stops the loop: at most 21 requests over roughly one
        // minute.
        var pingCount = 0L
        var isActive = false
        var signUpPingResponse = SignUpAccountStatusResponse()
        // The ticker fires once with no initial delay and then every 3000 ms.
        val pingTicker = ticker(3000L, 0L)
        try {
            for (tick in pingTicker) {
                if (pingCount > 60000L) {
                    break
                }
                // A failed request still counts toward the limit, because pingCount is raised
                // inside the block before the call can throw.
                try {
                    signUpPingResponse = runIO {
                        // Increment ping count by 3000 milliseconds
                        pingCount += 3000L
                        getSignUpAccountStatusUseCase.getSignUpStatus(signUpResponse!!.email, signUpResponse!!.token)
                    }
                    // Only the exact status string active ends polling successfully; any other
                    // status keeps the loop going.
                    if (signUpPingResponse.status == "active") {
                        isActive = true
                        break
                    }
                } catch (e: Exception) {
                    // keep pinging on failure
                }
            }
        } finally {
            // Cancelling in finally stops the ticker on every exit, whether by break, exception or
            // cancellation of the caller.
            pingTicker.cancel()
        }
        // When the limit is reached, the pair holds false and the last successful response, or a
        // default response if every ping failed.
        return Pair(isActive, signUpPingResponse)
    }
    //#endregion
}
