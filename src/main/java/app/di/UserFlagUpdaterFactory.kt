/*
 * Constructs a UserFlagUpdater on the scope's UserRepository; every invocation builds a fresh
 * instance and reads no parameters.
 */
package app.di

import app.repository.UserRepository
import app.usecase.UserFlagUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserFlagUpdaterFactory : (Scope, ParametersHolder) -> UserFlagUpdater {
    override fun invoke(scope: Scope, params: ParametersHolder): UserFlagUpdater {
        return UserFlagUpdater(scope.get<UserRepository>())
    }
}
