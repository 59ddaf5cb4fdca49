/*
 * A MutableLiveData whose setValue raises the shared pending flag before dispatching, and whose
 * observe wraps every observer in a ScheduleViewModel built from this instance and that observer.
 */
package app.common.events

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Only a warning is logged; the extra observer is still registered below.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, ScheduleViewModel(this, observer))
    }

    public override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
