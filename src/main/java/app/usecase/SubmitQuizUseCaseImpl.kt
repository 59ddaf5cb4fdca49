/*
 * Implements SubmitQuizUseCase by handing the QuizResponse to UserRepository.submitQuizResponse;
 * success returns nothing and failures propagate.
 */
package app.usecase

import app.repository.UserRepository
import com.elravia.elravia.domain.model.QuizResponse

class SubmitQuizUseCaseImpl(private val userRepository: UserRepository) : SubmitQuizUseCase {
    override suspend fun submitQuiz(response: QuizResponse) {
        userRepository.submitQuizResponse(response)
    }
}
