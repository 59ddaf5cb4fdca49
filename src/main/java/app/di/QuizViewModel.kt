/*
 * Builds a SignInViewModel from four scope lookups, each typed by the matching constructor
 * parameter.
 */
package app.di

import app.signin.SignInViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object QuizViewModel : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return SignInViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
