/*
 * Immutable value holding a resource's name, numeric id and type together.
 */
package app.main

data class GroupClassParams(
    val resourceName: String,
    val resourceId: Int,
    val resourceType: String
)
