package app.di

import com.elravia.elravia.common.view.PlayerManagementImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyFactory : (Scope, ParametersHolder) -> PlayerManagementImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayerManagementImpl {
        // Reads nothing from the scope; each call constructs a new PlayerManagementImpl.
        return PlayerManagementImpl()
    }
}
