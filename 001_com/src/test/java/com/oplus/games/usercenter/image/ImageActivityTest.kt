package com.oplus.games.usercenter.image

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.dialog.LoadingDialog
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.ExploreResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The user's picture route opens the picture screen; with no picture given it asks the gallery for
 * one and offers to change it, and without a user it closes.
 */
@RunWith(RobolectricTestRunner::class)
class ImageActivityTest {

    @Test
    fun theRouteOpensThePictureScreenWhichAsksTheGalleryForAPicture() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationInitMain.app = app
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/user_image", "user_id=42"), null))
        val started = shadowOf(app).nextStartedActivity
        assertNotNull(started)
        assertEquals(ImageActivity::class.java.name, started.component!!.className)

        val intent = Intent(app, ImageActivity::class.java).putExtras(started.extras ?: Bundle())
        val activity = Robolectric.buildActivity(ImageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(picker)
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        assertEquals(
            activity.getString(com.oplus.games.explore.R.string.exp_center_image_change_image),
            activity.findViewById<TextView>(ExploreResources.Id.btn_change)!!.text.toString()
        )
    }

    /** The loading dialog shown twice before its first show has run is added once. */
    @Test
    fun theLoadingDialogShownTwiceIsAddedOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = LoadingDialog()
        dialog.show(activity.supportFragmentManager, "")
        dialog.show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(dialog), activity.supportFragmentManager.fragments)
    }

    @Test
    fun withoutAUserTheScreenCloses() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationInitMain.app = app
        val intent = Intent(app, ImageActivity::class.java)
            .putExtra("parma_all", Bundle().apply { putString("user_head_icon_url", "http://localhost/head.png") })
        val activity = Robolectric.buildActivity(ImageActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
    }
}
