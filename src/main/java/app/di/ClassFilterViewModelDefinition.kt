/*
 * Builds VelriRoViewModel for Koin, resolving both constructor arguments from the container by
 * type.
 */
package app.di

import app.velriro.VelriRoViewModel
import org.koin.core.definition.Definition

val classFilterViewModelDefinition: Definition<VelriRoViewModel> = {
        VelriRoViewModel(
            get(),
            get(),
        )
    }
