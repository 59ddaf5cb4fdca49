/*
 * Builds UserReactivator2 for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.UserReactivator2

val userReactivatorFactory: Definition<UserReactivator2> = { UserReactivator2(get()) }
