/*
 * Non-suspending contract for the user's HomeBanner; UserConfigFetcher implements it.
 */
package app.usecase

import app.model.HomeBanner

interface UserConfigSource {
    fun getUserConfig(): HomeBanner
}
