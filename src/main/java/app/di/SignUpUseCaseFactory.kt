package app.di

import app.repository.UserRepository
import app.usecase.SignUpUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SignUpUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Returns SignUpUseCaseImpl; needs a UserRepository definition in Koin.
        return SignUpUseCaseImpl(scope.get<UserRepository>())
    }
}
