/*
 * Backs PreferenceStore with one private SharedPreferences file named after the app package,
 * opened on first use. Each single write and each removed key goes through its own edit block, so
 * putAll and multi-key remove apply entries one at a time. Only String, Boolean, Int and Float are
 * handled; any other type throws IllegalArgumentException on both put and get.
 */
package app.preferences

import android.content.Context
import androidx.core.content.edit
import kotlin.reflect.KClass

class SharedPreferenceStore(val context: Context): PreferenceStore {
    private val preferencesLazy = lazy {
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    override fun <T> putAll(map: Map<String, T>) {
        map.iterator().forEach {
            put(it.key, it.value)
        }
    }

    override fun <T> put(key: String, value: T) {
        getPreferences().edit {
            // The value's runtime type picks the setter; a null value matches no branch and
            // throws.
            when(value){
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Float -> putFloat(key, value)
                else -> throw IllegalArgumentException()
            }
        }
    }

    override fun <T : Any> get(key: String, type: KClass<T>): T? {
        // A missing key yields null, so the defaults passed to the getters below are only
        // fallbacks for keys that exist.
        return if(!getPreferences().contains(key)) null else {
            when(type){
                // The requested KClass, not the stored type, picks the getter, and the result is
                // cast unchecked to T.
                String::class -> getPreferences().getString(key, null)
                Boolean::class -> getPreferences().getBoolean(key, false)
                Int::class -> getPreferences().getInt(key, 0)
                Float::class -> getPreferences().getFloat(key, 0.0f)
                else -> throw IllegalArgumentException()
            }
        } as T?
    }

    override fun remove(vararg key: String) {
        key.iterator().forEach {
            getPreferences().edit{
                remove(it)
            }
        }
    }

    /**
     * Defers getSharedPreferences until the first read or write.
     */
    private fun getPreferences() = preferencesLazy.value
}
