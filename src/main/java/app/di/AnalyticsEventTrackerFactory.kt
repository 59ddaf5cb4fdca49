/*
 * Builds AnalyticsEventTracker for Koin, resolving all four constructor arguments by type.
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.AnalyticsEventTracker

val analyticsEventTrackerFactory: Definition<AnalyticsEventTracker> = { AnalyticsEventTracker(get(), get(), get(), get()) }
