/*
 * Creates a TrackingIdentifierImpl from the TrackingRepository resolved in the scope; the factory
 * holds no state, so repeated calls build separate instances.
 */
package app.di

import app.repository.TrackingRepository
import app.usecase.TrackingIdentifierImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrackingIdentifierFactory : (Scope, ParametersHolder) -> TrackingIdentifierImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): TrackingIdentifierImpl {
        return TrackingIdentifierImpl(scope.get<TrackingRepository>())
    }
}
