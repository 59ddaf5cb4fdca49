/*
 * Declares a suspending, argument-free call that lists PlayStoreProduct entries.
 */
package app.usecase

import com.elravia.elravia.domain.model.PlayStoreProduct

interface PlayStoreProductLister {
    suspend fun getPlayStoreProducts(): List<PlayStoreProduct>
}
