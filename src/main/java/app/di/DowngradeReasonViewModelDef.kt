/*
 * Builds DowngradeReasonViewModel from three scope lookups, a ChangeEmailUseCase, a
 * UserProfileLoader and a UserIdProvider, passed in that constructor order and returned typed only
 * as Any.
 */
package app.di

import app.usecase.ChangeEmailUseCase
import app.usecase.UserIdProvider
import app.usecase.UserProfileLoader
import com.elravia.elravia.presentation.dancer.downgrade.DowngradeReasonViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DowngradeReasonViewModelDef : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return DowngradeReasonViewModel(scope.get<ChangeEmailUseCase>(), scope.get<UserProfileLoader>(), scope.get<UserIdProvider>())
    }
}
