package com.oplus.games.usercenter.edit

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oplus.games.explore.R
import com.yalantis.ucrop.UCrop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import profile.ExcessiveData
import java.io.File

/**
 * The preview of a cropped header background shows the header's details that came with the crop:
 * the UID, the introduction and the achievement and collection cards, without the header's back button.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundPreviewActivityTest {

    @Test
    fun thePreviewShowsTheHeaderDetailsThatCameWithTheCrop() {
        val app = RuntimeEnvironment.getApplication()
        val picture = Uri.fromFile(File(app.cacheDir, "background.png"))
        val details = ExcessiveData(uid = "42", content = "hello", awards = 2, articalNum = 1, gameNum = 3, postNum = 4)
        val intent = Intent(app, BackgroundPreviewActivity::class.java)
            .putExtra(UCrop.EXTRA_OUTPUT_URI, picture)
            .putExtra(UCrop.EXTRA_DATA, details)
        val activity = Robolectric.buildActivity(BackgroundPreviewActivity::class.java, intent).setup().get()

        assertEquals("UID：42", activity.findViewById<TextView>(R.id.tv_uc_uid)!!.text.toString())
        val synopsis = activity.findViewById<TextView>(R.id.tv_uc_synopsis)!!
        assertEquals(View.VISIBLE, synopsis.visibility)
        assertEquals("  hello  ", synopsis.text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rv_uc_function)!!.adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.img_head_back)!!.visibility)
    }
}
