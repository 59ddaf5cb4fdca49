/*
 * Checks DeepLinkParser.parse on lists of path segments: classes or videos followed by a number
 * opens that class, while a non-numeric id, another first segment, a single segment or an empty
 * list are Unsupported.
 */
package app.deeplink

import org.junit.Assert.assertEquals
import org.junit.Test

class DeepLinkParserTest {
    @Test
    fun classAndVideoLinksOpenThatClass() {
        assertEquals(DeepLinkTarget.OpenClass(42), DeepLinkParser.parse(listOf("classes", "42")))
        assertEquals(DeepLinkTarget.OpenClass(7), DeepLinkParser.parse(listOf("videos", "7")))
    }

    @Test
    fun otherPathsAreUnsupported() {
        assertEquals(DeepLinkTarget.Unsupported, DeepLinkParser.parse(listOf("teacherregistration")))
        assertEquals(DeepLinkTarget.Unsupported, DeepLinkParser.parse(listOf("classes", "latest")))
        assertEquals(DeepLinkTarget.Unsupported, DeepLinkParser.parse(listOf("styles", "3")))
        assertEquals(DeepLinkTarget.Unsupported, DeepLinkParser.parse(emptyList()))
    }
}
