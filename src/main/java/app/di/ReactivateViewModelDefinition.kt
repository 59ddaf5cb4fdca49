/*
 * Builds ReactivateViewModel for Koin, resolving both constructor arguments from the container by
 * type.
 */
package app.di

import org.koin.core.definition.Definition
import app.reactivate.ReactivateViewModel

val reactivateViewModelDefinition: Definition<ReactivateViewModel> = {
        ReactivateViewModel(
            get(),
            get(),
        )
    }
