/*
 * Creates a StyleObserverImpl that takes the ApiService resolved from the scope as its only
 * constructor argument.
 */
package app.di

import app.repository.ApiService
import app.usecase.StyleObserverImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StyleObserverFactory : (Scope, ParametersHolder) -> StyleObserverImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): StyleObserverImpl {
        return StyleObserverImpl(scope.get<ApiService>())
    }
}
