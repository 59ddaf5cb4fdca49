/*
 * Fixed active (code 0) and inactive (code 1) application-state messages.
 */
package cast

object CastAppStates {
    val ACTIVE = CastMessageAppState("Active", 0, "ApplicationStateChanged")
    val INACTIVE = CastMessageAppState("Inactive", 1, "ApplicationStateChanged")
}
