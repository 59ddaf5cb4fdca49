package app.instructor

import h4.k_2

suspend fun LoadInstructorsCoroutine(viewModel: InstructorsViewModel) {
    // The repository call runs through runIO. instructors is assigned only afterwards.
    val instructors = viewModel.runIO {
        k_2.a(viewModel.instructorsRepository.getInstructors(), d2.b_2.o(viewModel))
    }
    kotlin.b_2.o(instructors) {
        viewModel.instructors.value = it
    }
}
