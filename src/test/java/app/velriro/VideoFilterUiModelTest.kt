/*
 * Builds a VideoFilterUiModel with one category, two styles and one length, sets isSelected on its
 * options, and checks countActiveFilters and toSearchParams; reset and fixedFilter change both.
 */
package app.velriro

import app.filter.FilterOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules the filter sheet's count and its clear button rest on. */
class VideoFilterUiModelTest {
    private fun model() = VideoFilterUiModel(
        categories = listOf(FilterOption.Category(7, "Choreo")),
        styles = listOf(FilterOption.Style(1, "Hip Hop"), FilterOption.Style(2, "Heels")),
        durations = listOf(FilterOption.Length("short", "< 15 min"))
    )

    @Test
    fun theCountFollowsChosenOptionsAndClearResetsIt() {
        val filter = model()
        filter.styles[1].isSelected = true
        filter.durations[0].isSelected = true
        filter.bookmarked.isSelected = true
        // 3 counts the Heels style, the short length and bookmarked.
        assertEquals(3, filter.countActiveFilters())
        // Styles are sent as ids: index 1 is Heels, whose id is 2.
        assertEquals(listOf(2), filter.toSearchParams().styles)
        assertEquals(true, filter.toSearchParams().bookmarked)

        filter.reset()

        assertEquals(0, filter.countActiveFilters())
        assertEquals(emptyList<Int>(), filter.toSearchParams().styles)
        // After reset, bookmarked is null rather than false.
        assertNull(filter.toSearchParams().bookmarked)
    }

    @Test
    fun aFixedStyleIsNotCountedButACollectionIsSentAsItsId() {
        val filter = model()
        // A group screen of one style pre-selects it; the sheet does not count it as a choice.
        filter.fixedFilter = Pair(2, "style")
        filter.styles[1].isSelected = true
        // A style that is both fixed and selected counts as 0.
        assertEquals(0, filter.countActiveFilters())

        filter.fixedFilter = Pair(5, "collection")
        // A fixed collection, by contrast, counts as 1 and is sent as its id.
        assertEquals(1, filter.countActiveFilters())
        assertEquals(listOf(5), filter.toSearchParams().collections)
    }
}
