package app.usecase

import com.elravia.elravia.domain.model.Instructor
import dh.d_2
import h4.o1_2

interface InstructorObserver {
    /**
     * Suspends to obtain the stream, then returns it for the caller to collect.
     */
    suspend fun observeInstructors(): d_2<o1_2<Instructor>>
}
