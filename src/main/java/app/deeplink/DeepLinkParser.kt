/*
 * Maps a deep-link path, already split into segments, to a DeepLinkTarget. supportedPaths is a
 * separate list that parse does not read.
 */
package app.deeplink

internal class DeepLinkParser {
    companion object {
        val supportedPaths: List<String> = listOf(
            "teacherregistration",
            "featuredevents/summer",
            "gift_annual_quiz",
            "membership_gifts",
            "users/password/edit"
        )

        fun parse(path: List<String>): DeepLinkTarget {
            // For example, ["videos","42"] gives OpenClass(42), while ["videos","abc"] and
            // ["classes"] give Unsupported.
            if (path.size == 2){
                val s = path[0]
                val id = path[1].toIntOrNull()
                if (listOf("classes", "videos").contains(s) && id != null) {
                    return DeepLinkTarget.OpenClass(id)
                }
            }
            return DeepLinkTarget.Unsupported
        }
    }
}
