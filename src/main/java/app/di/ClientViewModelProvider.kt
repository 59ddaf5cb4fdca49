package app.di

import app.createpassword.CreateNewPasswordViewModel
import org.koin.core.definition.Definition

/** Koin view-model definition for [CreateNewPasswordViewModel]. */
val clientViewModelProvider: Definition<CreateNewPasswordViewModel> = {
    CreateNewPasswordViewModel(
        context = get(),
        getUserIdUseCase = get(),
        createNewPasswordUseCase = get()
    )
}
