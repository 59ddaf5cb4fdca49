package app.di

import app.repository.UserRepository
import app.usecase.ProfileOverviewUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileOverviewUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Returns ProfileOverviewUseCaseImpl over UserRepository; fails if that type is
        // unregistered.
        return ProfileOverviewUseCaseImpl(scope.get<UserRepository>())
    }
}
