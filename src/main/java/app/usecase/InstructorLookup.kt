/*
 * Declares a suspending fetch of one Instructor by integer id.
 */
package app.usecase

import com.elravia.elravia.domain.model.Instructor

interface InstructorLookup {
    suspend fun getInstructor(instructorId: Int): Instructor
}
