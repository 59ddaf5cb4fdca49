/*
 * Returns the instructor Flow from ApiService.getInstructorsPager unchanged and adds no state of
 * its own.
 */
package app.usecase

import app.repository.ApiService

class InstructorObserverImpl(private val resourcesRepository: ApiService) : InstructorObserver {
    override suspend fun observeInstructors() = resourcesRepository.getInstructorsPager()
}
