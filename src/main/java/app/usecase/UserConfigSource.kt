package app.usecase

import model.HomeBanner

/**
 * Config is exposed as a HomeBanner and read without suspending.
 */
interface UserConfigSource {
    fun getUserConfig(): HomeBanner
}
