/*
 * Builds SpotifyRepositoryImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.repository.impl.SpotifyRepositoryImpl

val spotifyRepositorySingle: Definition<SpotifyRepositoryImpl> = { SpotifyRepositoryImpl(get()) }
