/*
 * A property delegate that holds a value and lets subclasses veto a write in beforeChange or react
 * to it in afterChange. The value is stored only if beforeChange returns true, and afterChange
 * then receives both the old and the new value.
 */
package app.property

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {

    private var value = initialValue

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // A rejected write returns early, so the stored value stays as it was and afterChange is
        // skipped.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        // The write happens even when the new value equals the old one, so afterChange also runs
        // for unchanged values.
        this.value = value
        afterChange(property, oldValue, value)
    }

    abstract fun afterChange(property: KProperty<*>, oldValue: V, newValue: V)

    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true
}
