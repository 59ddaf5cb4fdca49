/*
 * Posts tracking payloads to three backend endpoints. Each is a suspend Retrofit call that takes
 * one request body and returns nothing, so a non-2xx answer comes back as a thrown exception.
 */
package app.network.api

import com.elravia.elravia.data.model.AppsFlyerBodyRequest
import com.elravia.elravia.data.model.TrackAbandonedCartBodyRequest
import com.elravia.elravia.data.model.TrackDSBodyRequest
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's own tracking; the analytics SDKs are called from TrackingRepositoryImpl. */
interface TrackingService {

    @POST("v1/tracking/appsflyer")
    suspend fun trackAppsFlyer(@Body appsFlyerBodyRequest: AppsFlyerBodyRequest)

    @POST("v1/tracking/ds")
    suspend fun trackDs(@Body trackDSBodyRequest: TrackDSBodyRequest)

    @POST("v1/tracking/abandoned_cart")
    suspend fun trackAbandonedCart(@Body trackAbandonedCartBodyRequest: TrackAbandonedCartBodyRequest)
}
