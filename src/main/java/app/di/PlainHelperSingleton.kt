/*
 * Constructs a TextBodyFactory with no dependencies; the scope and parameters passed to invoke go
 * unused.
 */
package app.di

import app.glide.TextBodyFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlainHelperSingleton : (Scope, ParametersHolder) -> TextBodyFactory {
    override fun invoke(scope: Scope, params: ParametersHolder): TextBodyFactory {
        return TextBodyFactory()
    }
}
