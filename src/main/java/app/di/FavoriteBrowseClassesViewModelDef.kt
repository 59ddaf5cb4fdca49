/*
 * Builds FavoriteBrowseClassesViewModel from four scope lookups: Application, StyleSearch,
 * CollectionSearchUseCase, and a fourth whose type Kotlin infers from the constructor's fourth
 * parameter.
 */
package app.di

import android.app.Application
import app.favorites.FavoriteBrowseClassesViewModel
import app.usecase.CollectionSearchUseCase
import app.usecase.StyleSearch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FavoriteBrowseClassesViewModelDef : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return FavoriteBrowseClassesViewModel(
            scope.get<Application>(), scope.get<StyleSearch>(),
            scope.get<CollectionSearchUseCase>(), scope.get()
        )
    }
}
