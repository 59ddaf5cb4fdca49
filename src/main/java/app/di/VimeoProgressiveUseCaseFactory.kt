/*
 * Creates a VimeoProgressiveUseCaseImpl from the VimeoRepository resolved in the scope passed to
 * invoke; each call constructs a new instance and ignores parameters.
 */
package app.di

import app.repository.VimeoRepository
import app.usecase.VimeoProgressiveUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VimeoProgressiveUseCaseFactory : (Scope, ParametersHolder) -> VimeoProgressiveUseCaseImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): VimeoProgressiveUseCaseImpl {
        return VimeoProgressiveUseCaseImpl(scope.get<VimeoRepository>())
    }
}
