/*
 * Forwards the query to ApiService.getInstructors and returns its list as is.
 */
package app.usecase

import app.repository.ApiService

class InstructorSearchImpl(private val resourcesRepository: ApiService) : InstructorSearch {
    override suspend fun searchInstructors(query: String) = resourcesRepository.getInstructors(query)
}
