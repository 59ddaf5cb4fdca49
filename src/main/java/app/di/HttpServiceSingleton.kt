/*
 * Creates a PermissionCheckerImpl bound to the Context resolved from the scope; invoke ignores its
 * parameters holder and reads nothing else.
 */
package app.di

import android.content.Context
import app.glide.PermissionCheckerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpServiceSingleton : (Scope, ParametersHolder) -> PermissionCheckerImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): PermissionCheckerImpl {
        return PermissionCheckerImpl(scope.get<Context>())
    }
}
