package app.common.events

import androidx.lifecycle.LifecycleOwner
import app.utils.KeyboardUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Runs action after wait ms; calls made while a run is still pending are ignored
fun debounce(
    wait: Long = 400L,
    lifecycleOwner: LifecycleOwner,
    action: () -> Unit
): () -> Unit {
    var debounceJob: Job? = null

    return {
        // Calls during the wait are dropped, not rescheduled, so a burst runs action once, wait ms
        // after its first call.
        if (debounceJob == null || debounceJob!!.isCompleted) {
            debounceJob = KeyboardUtils.lifecycleScope(lifecycleOwner).launch {
                delay(wait)
                action()
            }
        }
    }
}

// Cancels any pending run and runs action with the latest arguments after wait ms
fun debounce(
    wait: Long = 400L,
    lifecycleOwner: LifecycleOwner,
    action: (Any?, Any?) -> Unit
): (Any?, Any?) -> Unit = debounceWithArg(wait, lifecycleOwner, action)

// Like the two-argument debounce, typed: a newer call cancels the pending one
fun <T, U> debounceWithArg(
    wait: Long = 400L,
    lifecycleOwner: LifecycleOwner,
    destinationFunction: (T, U) -> Unit
): (T, U) -> Unit {
    var debounceJob: Job? = null

    return { param1, param2 ->
        debounceJob?.cancel()
        debounceJob = KeyboardUtils.lifecycleScope(lifecycleOwner).launch {
            delay(wait)
            destinationFunction(param1, param2)
        }
    }
}
