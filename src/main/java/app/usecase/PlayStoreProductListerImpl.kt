/*
 * Lists Play Store products by returning UserRepository.getPlayStoreProducts directly.
 */
package app.usecase

import app.repository.UserRepository

class PlayStoreProductListerImpl(private val userRepository: UserRepository) : PlayStoreProductLister {
    override suspend fun getPlayStoreProducts() = userRepository.getPlayStoreProducts()
}
