/*
 * Hands each new PagingData to the adapter, bound to the view lifecycle so that submission stops
 * when the view is destroyed.
 */
package app.instructor

import com.elravia.elravia.domain.model.Instructor
import androidx.paging.PagingData

class InstructorsListObserver(val fragment: InstructorsFragment) : (PagingData<Instructor>) -> Unit {
    override fun invoke(t: PagingData<Instructor>) {
        fragment.instructorAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, t)
    }
}
