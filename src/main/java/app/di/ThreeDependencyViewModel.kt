package app.di

import app.favorites.ProfileFavoritesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ThreeDependencyViewModel : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Each get() takes its type from the matching ProfileFavoritesViewModel constructor parameter.
        return ProfileFavoritesViewModel(scope.get(), scope.get(), scope.get())
    }
}
