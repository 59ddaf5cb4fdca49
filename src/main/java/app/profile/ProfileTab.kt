package app.profile

import kotlin.reflect.KClass

/**
 * A data model representing a single tab in the profile UI.
 *
 * @param order Position index of the tab.
 * @param fragmentClass The Fragment class associated with this tab.
 * @param title Display title of the tab (localized).
 * @param typeName Internal identifier string for the tab type.
 */
data class ProfileTab(val order: Int, val fragmentClass: KClass<*>, val title: String, val typeName: String)
