package app.signup.payment

import kotlin.jvm.internal.Ref

/**
 * A coroutine that checks the account status of the signed up user.
 *
 * @param millis Represents the elapsed milliseconds of the account status pings.
 * @param viewModel Represents [SignUpPaymentViewModel] that holds the sign up response and the status use case.
 */
class PingAccountStatusInvoker(
    private val millis: Ref.LongRef,
    private val viewModel: SignUpPaymentViewModel
) {

    suspend operator fun invoke() =
        viewModel.run {
            // Adds 3000 ms before the request, even if it then fails; after four pings the shared
            // counter reads 12000.
            millis.element += 3000L

            // signUpResponse must be set before the first ping, or !! throws NullPointerException.
            getSignUpAccountStatusUseCase.getSignUpStatus(
                signUpResponse!!.email, signUpResponse!!.token
            )
        }
}
