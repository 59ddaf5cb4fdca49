/*
 * Gets the instructor paging flow through runIO and caches it in viewModelScope. It then publishes
 * each PagingData into instructors while collecting.
 */
package app.instructor

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

suspend fun LoadInstructorsCoroutine(viewModel: InstructorsViewModel) {
    val instructors = viewModel.runIO {
        viewModel.getInstructorsUseCase.observeInstructors().cachedIn(viewModel.viewModelScope)
    }
    instructors.collect {
        viewModel.instructors.value = it
    }
}
