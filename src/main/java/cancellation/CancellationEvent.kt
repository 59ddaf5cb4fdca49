/*
 * Defines a closed set of click events for the cancellation screen, each a singleton object, so a
 * `when` over them can be exhaustive.
 */
package cancellation

sealed class CancellationEvent {
    object ClickBack : CancellationEvent()
    object ClickNext : CancellationEvent()
    object ClickDowngrade : CancellationEvent()
    object ClickContact : CancellationEvent()
    object ClickCoupon : CancellationEvent()
    object ClickKeep : CancellationEvent()
}
