package app.signup.payment

/** A coroutine that tracks free trial of the user.
 *
 * @param viewModel Represents [SignUpPaymentViewModel] in which runs on IO dispatcher.
 */
class TrackFreeTrialCoroutine(private val viewModel: SignUpPaymentViewModel) {

    /**
     * A coroutine that tracks free trial of the user in IO dispatcher.
     */
    suspend operator fun invoke() {
        // Runs the sync through the view model's runIO helper, which the class doc ties to the IO
        // dispatcher.
        viewModel.runIO {
            viewModel.updateAppsFlyerUseCase.syncAppsFlyerUid()
        }
    }
}
