/*
 * Runs the sign-up submission on the view model: it checks the entered email on IO, then either
 * raises the exit event or logs the step, saves the quiz answers, signs the user up and raises the
 * completion event. Inputs are read once at the start, so later edits do not affect this call.
 */
package signup

import com.elravia.elravia.domain.model.QuizResponse
import java.util.Locale

suspend fun SignUpViewModel.submitAccountInfo() {
    val email = emailInputState
    val password = passwordInputState
    val country = Locale.getDefault().country

    // The value of updateUserFlag is the block's result and alone decides the branch; identifyUser
    // runs first either way.
    val emailExists = runIO {
        trackAbandonedCartUseCase.identifyUser(email)
        checkExistingEmailsUseCase.updateUserFlag(
            email = email,
            isProduction = false
        )
    }

    if (emailExists) {
        exitEvent.value = null
    } else {
        runIO {
            trackRegistrationEventUseCase.logEvent("Continue")
            track {
                it.trackAction("Registration: Submit Email", "D2C Dancer")
            }
            // Missing selections become an empty level string and empty sets rather than null.
            saveQuizResponseUseCase.submitQuiz(
                QuizResponse(
                    email = email,
                    level = selectedLevel.value ?: "",
                    goals = selectedGoals.value ?: emptySet(),
                    styles = selectedStyles.value ?: emptySet()
                )
            )
            signUpResponse = signUpUseCase.signUp(
                email = email,
                passwordPlain = password,
                userType = "Dancer",
                sn = ".",
                country = country
            )
        }
        // Set after the IO block returns, so signUpResponse has already been assigned.
        completeEvent.value = null
    }
}
