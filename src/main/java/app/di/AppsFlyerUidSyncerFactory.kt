/*
 * Builds AppsFlyerUidSyncer for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.AppsFlyerUidSyncer

val appsFlyerUidSyncerFactory: Definition<AppsFlyerUidSyncer> = { AppsFlyerUidSyncer(get()) }
