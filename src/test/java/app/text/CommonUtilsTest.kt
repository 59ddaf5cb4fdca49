package app.text

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CommonUtilsTest {
    @Test
    fun flagBitShowsOrHidesAView() {
        assertEquals(View.VISIBLE, CommonUtils.toFlagBit(true))
        assertEquals(View.GONE, false.toFlagBit())
        assertEquals(View.GONE, toFlagBit(false))
    }

    @Test
    fun nullIfFalseLeavesAFilterUnset() {
        assertEquals(true, nullIfFalse(true))
        assertNull(nullIfFalse(false))
    }
}
