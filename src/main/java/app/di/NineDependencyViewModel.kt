/*
 * Builds EditProfileViewModel from nine untyped scope lookups; each get() infers its type from the
 * constructor parameter in the same position.
 */
package app.di

import editprofile.EditProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NineDependencyViewModel : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return EditProfileViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
