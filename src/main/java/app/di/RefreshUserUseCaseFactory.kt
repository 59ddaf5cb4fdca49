/*
 * Creates a RefreshUserUseCaseImpl from the UserRepository resolved in the scope passed to invoke;
 * the parameters holder is ignored.
 */
package app.di

import app.repository.UserRepository
import app.usecase.RefreshUserUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RefreshUserUseCaseFactory : (Scope, ParametersHolder) -> RefreshUserUseCaseImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): RefreshUserUseCaseImpl {
        return RefreshUserUseCaseImpl(scope.get<UserRepository>())
    }
}
