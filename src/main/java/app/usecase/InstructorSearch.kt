/*
 * Declares a suspending instructor search that returns a list for a query.
 */
package app.usecase

import com.elravia.elravia.domain.model.Instructor

interface InstructorSearch {
    suspend fun searchInstructors(query: String): List<Instructor>
}
