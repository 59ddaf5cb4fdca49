/*
 * Abstraction for asking whether a named runtime permission is granted.
 */
package app.glide

interface PermissionChecker {

    fun hasPermission(permission: String): Boolean
}
