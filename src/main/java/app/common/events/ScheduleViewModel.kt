package app.common.events

import androidx.lifecycle.Observer

/** Hands a SingleLiveEvent's value to its observer once: only while the event is pending. */
class ScheduleViewModel<T>(private val event: SingleLiveEvent<T>, private val observer: Observer<in T>) : Observer<T> {
    override fun onChanged(value: T) {
        if (event.pending.compareAndSet(true, false)) observer.onChanged(value)
    }
}
