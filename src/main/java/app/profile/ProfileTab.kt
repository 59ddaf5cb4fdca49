package app.profile

import app.classes.navigation.ClassTab

/**
 * A data model representing a single tab in the profile UI: the same fields as a classes tab
 * (order: position index of the tab; fragmentClass: the Fragment class associated with this tab;
 * title: display title of the tab (localized); typeName: internal identifier string for the tab
 * type), so the profile pager takes them as they are.
 */
typealias ProfileTab = ClassTab
