/*
 * Builds HomeGeneralDataUseCaseImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.HomeGeneralDataUseCaseImpl

val homeGeneralDataUseCaseFactory: Definition<HomeGeneralDataUseCaseImpl> = { HomeGeneralDataUseCaseImpl(get()) }
