package app.di

import app.velriro.ClassFilterViewModel
import org.koin.core.definition.Definition

/**
 * Both dependencies resolve by their constructor parameter types, in either order.
 */
val classFilterViewModelDefinition: Definition<ClassFilterViewModel> = {
        ClassFilterViewModel(
            get(),
            get(),
        )
    }
