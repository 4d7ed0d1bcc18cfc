package com.oplus.games.usercenter.image

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.esafirm.imagepicker.features.ImagePickerActivity
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.ExploreTestServer
import com.heytap.global.community.dto.res.userspace.UploadResultDto
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import androidx.core.content.FileProvider
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import java.io.File

/**
 * The user's picture screen asks for a picture (the picker screen answers its gallery pick), hands
 * its copy to the cropper screen, and uploads what the cropper answers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagePickAndCropTest {

    /** The host's MediaStore pictures: one picture, photo.png in the cache. */
    class Pictures : ContentProvider() {
        private fun file() = File(context!!.cacheDir, "photo.png")
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val columns = projection ?: arrayOf(MediaStore.Images.Media._ID)
            return MatrixCursor(columns).apply {
                addRow(columns.map {
                    when (it) {
                        MediaStore.Images.Media._ID -> 7L
                        MediaStore.Images.Media.DISPLAY_NAME -> "photo.png"
                        MediaStore.Images.Media.SIZE -> file().length()
                        else -> null
                    }
                })
            }
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Before
    fun forgetFileProviderRoots() {
        // FileProvider keeps each authority's roots in a static cache, and each test has its own cache dirs.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun pickPicture(): Pair<ImageActivity, ShadowActivity.IntentForResult> {
        val app = RuntimeEnvironment.getApplication()
        ApplicationInitMain.app = app
        File(app.cacheDir, "photo.png").outputStream().use {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
        val intent = Intent(app, ImageActivity::class.java)
            .putExtra("parma_all", Bundle().apply { putString("user_id", "42") })
        val activity = Robolectric.buildActivity(ImageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val pick = shadowOf(activity).nextStartedActivityForResult
        val picker = app.packageManager.resolveActivity(pick.intent, 0)!!.activityInfo
        assertEquals(ImagePickerActivity::class.java.name, picker.name)
        val pickerActivity = Robolectric.buildActivity(ImagePickerActivity::class.java,
            Intent(pick.intent).setClassName(app, picker.name)).setup().get()
        val list = find(pickerActivity.window.decorView, ListView::class.java)
        assertEquals(1, list.adapter.count)
        list.performItemClick(null, 0, 0)
        val picked = shadowOf(pickerActivity)
        assertEquals(Activity.RESULT_OK, picked.resultCode)
        shadowOf(activity).receiveResult(pick.intent, picked.resultCode, picked.resultIntent)

        // The picture screen copies the picked picture on an IO thread, then asks the cropper.
        var crop: ShadowActivity.IntentForResult? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            crop = shadowOf(activity).nextStartedActivityForResult
            if (crop != null) break
            Thread.sleep(50)
        }
        assertNotNull(crop)
        return activity to crop!!
    }

    @Test
    fun thePickedPictureIsCopiedAndHandedToTheCropper() {
        val (_, crop) = pickPicture()
        assertEquals(UCropActivity::class.java.name, crop.intent.component!!.className)
        assertEquals("com.ixlalor.gamespace.explore.fileProvider", crop.intent.data!!.authority)
    }

    @Test
    fun theCroppedPictureIsPreviewedAndUploaded() {
        System.setProperty("games.channel", "1")
        // The explore server answers the upload with the picture's address.
        val server = ExploreTestServer(mapOf("/games/file/upload/v1/image/community" to
            UploadResultDto().apply { domainUrl = "https://localhost/served.png" }))
        try {
            croppedPictureIsPreviewedAndUploaded(server)
        } finally {
            server.stop()
        }
    }

    private fun croppedPictureIsPreviewedAndUploaded(server: ExploreTestServer) {
        val (activity, crop) = pickPicture()
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        val done = find(cropper.window.decorView, Button::class.java) { it.text == cropper.getString(android.R.string.ok) }
        done.performClick()
        val cropped = shadowOf(cropper)
        assertEquals(Activity.RESULT_OK, cropped.resultCode)
        val out = cropped.resultIntent.data!!
        val bitmap = activity.contentResolver.openInputStream(out)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(40, bitmap.width)
        assertEquals(20, bitmap.height)

        shadowOf(activity).receiveResult(crop.intent, cropped.resultCode, cropped.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            activity.getString(com.oplus.games.explore.R.string.exp_center_image_upload),
            activity.findViewById<TextView>(ExploreResources.Id.btn_change)!!.text.toString()
        )
        // Once uploaded, the screen hands back the served address and closes.
        val deadline = System.currentTimeMillis() + 15000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(server.paths.toString(), Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("https://localhost/served.png", shadowOf(activity).resultIntent.data.toString())
    }

    private fun <T : View> find(view: View, type: Class<T>, test: (T) -> Boolean = { true }): T =
        findOrNull(view, type, test) ?: throw AssertionError("no ${type.simpleName}")

    private fun <T : View> findOrNull(view: View, type: Class<T>, test: (T) -> Boolean): T? {
        if (type.isInstance(view) && test(type.cast(view)!!)) return type.cast(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findOrNull(view.getChildAt(i), type, test)?.let { return it }
        }
        return null
    }
}
