/*
 * Koin definition function: each call resolves AppleMusicRepository from the given scope and wraps
 * it in a new AppleMusicAlbumSearchImpl, ignoring any passed parameters.
 */
package app.di

import app.repository.AppleMusicRepository
import app.usecase.AppleMusicAlbumSearchImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppleMusicAlbumSearchFactory : (Scope, ParametersHolder) -> AppleMusicAlbumSearchImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): AppleMusicAlbumSearchImpl {
        return AppleMusicAlbumSearchImpl(scope.get<AppleMusicRepository>())
    }
}
