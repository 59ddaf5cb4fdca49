package app.di

import app.favorites.FavoritesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ThreeDependencyViewModel : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Each get() takes its type from the matching FavoritesViewModel constructor parameter.
        return FavoritesViewModel(scope.get(), scope.get(), scope.get())
    }
}
