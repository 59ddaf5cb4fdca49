/*
 * Builds VideoProgressUseCaseImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.VideoProgressUseCaseImpl

val videoProgressUseCaseFactory: Definition<VideoProgressUseCaseImpl> = { VideoProgressUseCaseImpl(get()) }
