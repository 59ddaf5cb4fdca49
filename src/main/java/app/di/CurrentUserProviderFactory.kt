/*
 * Builds CurrentUserProviderImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.CurrentUserProviderImpl

val currentUserProviderFactory: Definition<CurrentUserProviderImpl> = { CurrentUserProviderImpl(get()) }
