package app.common.events

import androidx.lifecycle.LifecycleOwner
import app.utils.KeyboardUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Cancels any pending run and runs action with the latest two arguments after wait ms
fun <A, B> debounceWithArg(
    wait: Long = 400L,
    lifecycleOwner: LifecycleOwner,
    action: (A, B) -> Unit
): (A, B) -> Unit {
    var debounceJob: Job? = null

    return { param1, param2 ->
        debounceJob?.cancel()
        debounceJob = KeyboardUtils.lifecycleScope(lifecycleOwner).launch {
            delay(wait)
            action(param1, param2)
        }
    }
}
