package app.di

import app.deeplink.PlayerManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Reads nothing from the scope; each call constructs a new PlayerManagerImpl.
        return PlayerManagerImpl()
    }
}
