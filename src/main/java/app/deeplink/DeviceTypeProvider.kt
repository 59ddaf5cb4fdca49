/*
 * Declares one Boolean query, isTablet, for implementations to answer.
 */
package app.deeplink

interface DeviceTypeProvider {
    fun isTablet(): Boolean
}
