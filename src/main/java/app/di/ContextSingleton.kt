/*
 * Builds a DefaultToastHelper around the Context resolved from the scope, so a Context definition
 * must be available wherever this runs.
 */
package app.di

import android.content.Context
import app.deeplink.DefaultToastHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextSingleton : (Scope, ParametersHolder) -> DefaultToastHelper {
    override fun invoke(scope: Scope, params: ParametersHolder): DefaultToastHelper {
        return DefaultToastHelper(scope.get<Context>())
    }
}
