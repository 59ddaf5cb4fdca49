/*
 * Koin definition function that builds a new UserLogoutHandlerImpl from the UserRepository
 * resolved in the calling scope; the parameters holder goes unused.
 */
package app.di

import app.repository.UserRepository
import app.usecase.UserLogoutHandlerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiServiceFactory : (Scope, ParametersHolder) -> UserLogoutHandlerImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): UserLogoutHandlerImpl {
        return UserLogoutHandlerImpl(scope.get<UserRepository>())
    }
}
