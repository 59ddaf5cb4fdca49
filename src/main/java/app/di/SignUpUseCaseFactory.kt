/*
 * Creates a SignUpUseCaseImpl wired to the scope's UserRepository; nothing from the parameters
 * holder reaches the constructor.
 */
package app.di

import app.repository.UserRepository
import app.usecase.SignUpUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SignUpUseCaseFactory : (Scope, ParametersHolder) -> SignUpUseCaseImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): SignUpUseCaseImpl {
        return SignUpUseCaseImpl(scope.get<UserRepository>())
    }
}
