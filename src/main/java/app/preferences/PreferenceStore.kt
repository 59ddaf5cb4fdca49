/*
 * Contract for storing, reading and removing typed values by string key.
 */
package app.preferences

import kotlin.reflect.KClass

interface PreferenceStore{
    fun <T> putAll(map: Map<String, T>)
    fun <T> put(key: String, value: T)
    fun <T : Any> get(key: String, type: KClass<T>): T?
    fun remove(vararg key: String)
}
