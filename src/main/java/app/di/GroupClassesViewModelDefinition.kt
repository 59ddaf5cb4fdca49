/*
 * Builds GroupClassesViewModel for Koin, passing dependencies by parameter name so constructor
 * reordering needs no change here.
 */
package app.di

import app.dancer.groupclasses.GroupClassesViewModel
import org.koin.core.definition.Definition

val groupClassesViewModelDefinition: Definition<GroupClassesViewModel> = {
        GroupClassesViewModel(
            getVideosUseCase = get(),
            addToWatchlistUseCase = get(),
            removeFromWatchlistUseCase = get(),
        )
    }
