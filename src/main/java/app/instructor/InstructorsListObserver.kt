package app.instructor

import com.elravia.elravia.domain.model.Instructor
import h4.o1_2

class InstructorsListObserver(val fragment: InstructorsFragment) : (o1_2<Instructor>) -> Unit {
    override fun invoke(t: o1_2<Instructor>) {
        // instructorAdapter must be assigned before the first emission arrives.
        fragment.instructorAdapter.i(fragment.lifecycle, t)
    }
}
