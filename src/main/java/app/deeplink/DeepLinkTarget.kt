/*
 * The possible results of resolving a deep link: a URL to open, a class id, or unsupported.
 */
package app.deeplink

sealed class DeepLinkTarget {
    data class OpenBrowser constructor(val url: String) : DeepLinkTarget()
    data class OpenClass(val videoId: Int) : DeepLinkTarget()
    object Unsupported : DeepLinkTarget()
}
