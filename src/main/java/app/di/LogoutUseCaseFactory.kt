/*
 * Creates a LogoutUseCaseImpl per invocation from the scope's UserRepository, the same dependency
 * several other factories here also resolve.
 */
package app.di

import app.repository.UserRepository
import app.usecase.LogoutUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LogoutUseCaseFactory : (Scope, ParametersHolder) -> LogoutUseCaseImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): LogoutUseCaseImpl {
        return LogoutUseCaseImpl(scope.get<UserRepository>())
    }
}
