/*
 * Constructs a MediaImageStore with no dependencies; neither the scope nor the parameters are
 * read.
 */
package app.di

import app.glide.MediaImageStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MediaImageStoreSingleton : (Scope, ParametersHolder) -> MediaImageStore {
    override fun invoke(scope: Scope, params: ParametersHolder): MediaImageStore {
        return MediaImageStore()
    }
}
