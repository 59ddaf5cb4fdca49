/*
 * Constructs a UserIdentifierHandler from the UserRepository resolved in the scope passed in; any
 * parameters supplied with the request are ignored.
 */
package app.di

import app.repository.UserRepository
import app.usecase.UserIdentifierHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserIdentifierHandlerFactory : (Scope, ParametersHolder) -> UserIdentifierHandler {
    override fun invoke(scope: Scope, params: ParametersHolder): UserIdentifierHandler {
        return UserIdentifierHandler(scope.get<UserRepository>())
    }
}
