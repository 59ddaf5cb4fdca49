/*
 * Builds InstructorSearchImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.InstructorSearchImpl

val instructorSearchFactory: Definition<InstructorSearchImpl> = { InstructorSearchImpl(get()) }
