/*
 * Builds VideoTotalQueryImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.VideoTotalQueryImpl

val videoTotalQueryFactory: Definition<VideoTotalQueryImpl> = { VideoTotalQueryImpl(get()) }
