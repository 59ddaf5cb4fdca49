package app.usecase

/**
 * Asks for the subscription's downgrade with the member's reason; success returns nothing.
 */
interface ChangeEmailUseCase {
    suspend fun downgradeSubscription(reason: String, detailedReason: String)
}
