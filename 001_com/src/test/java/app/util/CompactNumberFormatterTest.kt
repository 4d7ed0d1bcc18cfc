package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CompactNumberFormatterTest {

    @Test
    fun groupsByThousandsOutsideChinese() {
        assertEquals("999 ", CompactNumberFormatter.formatCompact(999, local = Locale.US))
        assertEquals("1.2 M", CompactNumberFormatter.formatCompact(1_234_567, local = Locale.US))
        assertEquals("2.5B", CompactNumberFormatter.formatCompact(2_500_000_000, true, Locale.US))
    }

    @Test
    fun groupsByTenThousandsInChinese() {
        assertEquals("123 万", CompactNumberFormatter.formatCompact(1_234_567, local = Locale.SIMPLIFIED_CHINESE))
        assertEquals("1.5萬", CompactNumberFormatter.formatCompact(15_000, true, Locale.CHINESE))
    }

    @Test
    fun defaultLocaleComesFromTheSystemConfiguration() {
        assertEquals("0 ", CompactNumberFormatter.formatCompact(0))
    }
}
