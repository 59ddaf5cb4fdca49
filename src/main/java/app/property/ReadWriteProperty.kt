/*
 * Its operator getValue and setValue let an implementation back a property declared with by.
 */
package app.property

import kotlin.reflect.KProperty

interface ReadWriteProperty<T, V> {

    operator fun getValue(thisRef: T, property: KProperty<*>): V

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
