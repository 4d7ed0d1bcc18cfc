package com.oplus.common.ktx

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The colour of a bitmap's bottom line is a colour of that line. */
@RunWith(RobolectricTestRunner::class)
class DrawableKtTest {

    @Test
    fun anOpaqueBottomLineGivesItsColour() {
        val bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)
        for (x in 0 until 4) bitmap.setPixel(x, 1, Color.DKGRAY)
        assertEquals(Color.DKGRAY, bitmap.lastLineDarkColor)
    }
}
