/*
 * Builds VideosRepositoryImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.repository.impl.VideosRepositoryImpl

val videosRepositorySingle: Definition<VideosRepositoryImpl> = { VideosRepositoryImpl(get()) }
