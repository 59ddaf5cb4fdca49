/*
 * Describes one browse-classes tab: its order, fragment class, display title and type key.
 */
package app.classes.navigation

import kotlin.reflect.KClass

data class ClassTab(
    val order: Int,
    val fragmentClass: KClass<*>,
    val title: String,
    val typeName: String
)
