/*
 * Builds SignUpViewModel for Koin; six positional get() calls each resolve by their parameter's
 * type.
 */
package app.di

import org.koin.core.definition.Definition
import signup.SignUpViewModel

val signUpViewModelDefinition: Definition<SignUpViewModel> = {
        SignUpViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
