/*
 * Contract for syncing an AppsFlyer UID; AppsFlyerUidSyncer implements it.
 */
package app.usecase

interface AppsFlyerUidSource {
    suspend fun syncAppsFlyerUid()
}
