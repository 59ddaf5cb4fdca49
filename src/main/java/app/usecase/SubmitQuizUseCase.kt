/*
 * Suspending contract that submits one QuizResponse and returns nothing.
 */
package app.usecase

import com.elravia.elravia.domain.model.QuizResponse

interface SubmitQuizUseCase {
    suspend fun submitQuiz(response: QuizResponse)
}
