/*
 * Contract for turning a resource ID, given as a String, into text.
 */
package app.usecase

interface StringResolverSource {
    suspend fun resolveString(resourceId: String): String
}
