/*
 * Models an account as returned by a JSON API and decoded with kotlinx.serialization. Each
 * @SerialName maps a snake_case key to a camelCase property, and every property has a default, so
 * a payload with missing keys still decodes. Program, Studio and UserLevel are nested objects that
 * stay null when their keys are absent. getFullName builds a short display string from the two
 * name fields.
 */
package com.elravia.elravia.domain.model

import app.glide.firstCharOrEmpty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every constructor parameter has a default, kotlinx.serialization treats each key as
 * optional: an absent boolean becomes false, an absent number 0 and an absent string empty. Under
 * default Json settings, unknown keys make decoding fail, and properties equal to their defaults
 * are left out when encoding.
 */
@Serializable
data class User (
    val id: Int = 0,
    @SerialName("able_to_access_international_dancer_page")
    val ableToAccessDancerPage: Boolean = false,
    @SerialName("dx_2020_only")
    val canAccessEventsOnly: Boolean = false,
    val email: String = "",
    @SerialName("is_cancelled")
    val isCancelled: Boolean = false,
    @SerialName("studio_too_long_past_due")
    val studioTooLongPastDue: Boolean = false,
    val token: String = "",
    val avatar: String = "",
    @SerialName("business_unit")
    val businessUnit: String = "",
    @SerialName("country_id")
    val countryId: Int = 0,
    @SerialName("city_id")
    val cityId: Int = 0,
    @SerialName("current_room")
    val current2020DxRoomString: String = "",
    @SerialName("customer_type")
    val customerTypeString: String = "",
    @SerialName("downgraded_at")
    val downgradedAt: Long = 0,
    @SerialName("dx_2020_access")
    val canAccess2020Dx: Boolean = false,
    @SerialName("enable_feedback")
    val enableFeedback: Boolean = false,
    @SerialName("events_access")
    val canAccessEvents: Boolean = false,
    @SerialName("first_name")
    val firstName: String = "",
    @SerialName("full_access")
    val fullAccess: Boolean = false,
    @SerialName("has_live_classes")
    val hasLiveClasses: Boolean = false,
    @SerialName("has_zoom_classes")
    val hasZoomClasses: Boolean = false,
    @SerialName("has_assignments")
    val hasAssignments: Boolean = false,
    @SerialName("international_user")
    val isInternationalUser: Boolean = false,
    @SerialName("last_name")
    val lastName: String = "",
    @SerialName("profile_name")
    val profileName: String = "",
    @SerialName("payment_information_required")
    val paymentInformationRequired: Boolean = false,
    val program: Program? = null,
    @SerialName("profile_update_step")
    val profileUpdateStep: Int = 0,
    @SerialName("registration_source")
    val registrationSource: String = "",
    @SerialName("subscription_delinquent")
    val isSubscriptionDelinquent: Boolean = false,
    @SerialName("studio_program_types")
    val studioProgramTypesString: String = "",
    val studio: Studio? = null,
    @SerialName("subscription_cancellation_date")
    val subscriptionCancellationDate: Long = 0,
    @SerialName("time_zone")
    val timeZoneString: String = "",
    @SerialName("trainee_program_start_date")
    val traineeProgramStartDate: String = "",
    @SerialName("unread_notification_count")
    val unreadNotificationCount: Int = 0,
    @SerialName("user_level")
    val userLevel: UserLevel? = null,
    val subscribed: Boolean = false,
) {
    // Joins the result of firstCharOrEmpty for firstName with the result for lastName, in that
    // order and with no separator, so the output is only as long as those two helper results.
    fun getFullName(): String {
        return "${firstName.firstCharOrEmpty()}${lastName.firstCharOrEmpty()}"
    }
}
