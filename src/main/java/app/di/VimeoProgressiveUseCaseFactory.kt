package app.di

import app.repository.VimeoRepository
import app.usecase.VimeoProgressiveUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VimeoProgressiveUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Returns VimeoProgressiveUseCaseImpl; Koin throws if VimeoRepository is not registered.
        return VimeoProgressiveUseCaseImpl(scope.get<VimeoRepository>())
    }
}
