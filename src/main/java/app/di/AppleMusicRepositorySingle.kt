/*
 * Builds AppleMusicRepositoryImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.repository.impl.AppleMusicRepositoryImpl

val appleMusicRepositorySingle: Definition<AppleMusicRepositoryImpl> = { AppleMusicRepositoryImpl(get()) }
