/*
 * Builds UserSubscriptionFetcher for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.UserSubscriptionFetcher

val userSubscriptionFetcherFactory: Definition<UserSubscriptionFetcher> = { UserSubscriptionFetcher(get()) }
