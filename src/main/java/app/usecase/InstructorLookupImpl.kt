/*
 * Fetches an Instructor by passing the id to ApiService, which is held in a field named
 * resourcesRepository.
 */
package app.usecase

import app.repository.ApiService

class InstructorLookupImpl(
    private val resourcesRepository: ApiService
) : InstructorLookup {
    override suspend fun getInstructor(instructorId: Int) = resourcesRepository.getInstructor(instructorId)
}
