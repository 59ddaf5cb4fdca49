/*
 * Resolves UserRepository from the scope and passes it to a new ProfileOverviewUseCaseImpl; invoke
 * reads no injected parameters from its holder.
 */
package app.di

import app.repository.UserRepository
import app.usecase.ProfileOverviewUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileOverviewUseCaseFactory : (Scope, ParametersHolder) -> ProfileOverviewUseCaseImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileOverviewUseCaseImpl {
        return ProfileOverviewUseCaseImpl(scope.get<UserRepository>())
    }
}
