/*
 * Builds DancerHomeViewModel for Koin; six positional get() calls resolve by parameter type, and
 * any unregistered type throws.
 */
package app.di

import dancer.home.DancerHomeViewModel
import org.koin.core.definition.Definition

val dancerHomeViewModelDefinition: Definition<DancerHomeViewModel> = { DancerHomeViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
    ) }
