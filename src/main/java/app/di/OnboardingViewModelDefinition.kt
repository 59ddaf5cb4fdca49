/*
 * Builds OnboardingViewModel for Koin; each of six positional get() calls resolves from its
 * parameter's declared type.
 */
package app.di

import app.onboarding.OnboardingViewModel
import org.koin.core.definition.Definition

val onboardingViewModelDefinition: Definition<OnboardingViewModel> = {
        OnboardingViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
