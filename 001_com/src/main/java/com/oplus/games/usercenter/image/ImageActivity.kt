/*
 * Shows a user's head image and lets the user pick, crop and upload a replacement, then returns
 * the uploaded address to the caller. onCreate requires a non-blank user id in the "parma_all"
 * bundle, then either previews the URL passed in or opens the picker. A picked Uri goes to
 * CopyPictureTask on the IO dispatcher, and a successful crop comes back through cropLauncher into
 * previewAndUpload. ImageViewModel holds the shared state, and observeViewModel reacts to its four
 * live values to render previews, relabel the button, toggle the loading dialog and finish with a
 * result.
 */
package com.oplus.games.usercenter.image

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelLazy
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.oplus.games.core.utils.ToastUtils
import com.oplus.games.dialog.LoadingDialog
import com.oplus.games.explore.R
import com.oplus.games.stat.BaseTrackActivity
import app.explore.binding.ExpCenterImageActivityBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.inject.Route

@Route(path = ["/exp/user_image"])
class ImageActivity : BaseTrackActivity(), CoroutineScope by MainScope() {
    companion object {
        private const val TAG = "ImageActivity"
        private const val KEY_URL = "user_head_icon_url"
        private const val USER_ID = "user_id"
    }

    override val pageNum: String = ""

    internal val viewBinding by lazy { ExpCenterImageActivityBinding.inflate(layoutInflater) }
    var dialog: DialogFragment? = null
    internal val imageViewModel: ImageViewModel by ViewModelLazy(ImageViewModel::class, ViewModelStoreProvider(this), DefaultViewModelFactoryProvider(this))

    override fun observeViewModel() {
        imageViewModel.imageUri.observe(this) {
            Glide.with(viewBinding.ivImagePreview).load(it).apply {
                // Content Uris bypass Glide's disk and memory caches, so reloading the same Uri
                // always decodes its current bytes.
                if (it.scheme == ContentResolver.SCHEME_CONTENT) {
                    diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                }
            }.apply {
                // The same drawable serves as placeholder and error image, so a failed load shows
                // the default header background.
                val errorId = R.drawable.exp_default_header_bg
                placeholder(errorId).error(errorId)
            }.into(viewBinding.ivImagePreview)
        }
        imageViewModel.selectedUri.observe(this) {
            // Only a non-null selection relabels the button, and from then on a tap re-uploads
            // that selection instead of opening the picker (see onTrackRefresh).
            it?.run {
                viewBinding.btnChange.setText(R.string.exp_center_image_upload)
            }
        }
        imageViewModel.uploadResult.observe(this) {
            val intent = Intent()
            // "result_tmp_url" carries the local Uri that was uploaded, while data carries the
            // parsed domainUrl, or null when the result or its domainUrl is null.
            intent.putExtra("result_tmp_url", imageViewModel.selectedUri.value)
            intent.data = it?.domainUrl?.let { url -> Uri.parse(url) }
            setResult(RESULT_OK, intent)
            finish()
        }
        imageViewModel.viewState.observe(this) {
            // State 1 disables the button and shows loading. 0 re-enables it and logs result "1".
            // 2 and 7 toast a network failure and log result "0". 5 toasts an invalid image and
            // closes the screen. Any other value is ignored.
            when (it.state) {
                0 -> {
                    viewBinding.btnChange.isEnabled = true
                    dismissLoading()
                    logEvent(
                        "10_1002",
                        "10_1002_015",
                        "click_type" to "2",
                        "result" to "1"
                    )
                }

                1 -> {
                    viewBinding.btnChange.isEnabled = false
                    showLoading()
                }

                7 -> {
                    ToastUtils.showResource(this, com.oplus.games.explore.R.string.exp_center_common_network_fail)
                    viewBinding.btnChange.isEnabled = true
                    dismissLoading()
                    logEvent(
                        "10_1002",
                        "10_1002_015",
                        "click_type" to "2",
                        "result" to "0"
                    )
                }

                2 -> {
                    viewBinding.btnChange.isEnabled = true
                    ToastUtils.showResource(this, com.oplus.games.explore.R.string.exp_center_common_network_fail)
                    dismissLoading()

                    logEvent(
                        "10_1002",
                        "10_1002_015",
                        "click_type" to "2",
                        "result" to "0"
                    )
                }

                5 -> {
                    viewBinding.btnChange.isEnabled = true
                    ToastUtils.showResource(this, com.oplus.games.explore.R.string.exp_center_image_not_valid)
                    dismissLoading()
                    // finish only schedules closing, so the logEvent below still runs.
                    finish()
                    logEvent(
                        "10_1002",
                        "10_1002_015",
                        "click_type" to "2",
                        "result" to "0"
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the presence of the id matters, and its value is discarded. A missing bundle, key
        // or blank id calls finish, but the rest of onCreate still executes.
        intent?.getBundleExtra("parma_all")?.takeIf { it.containsKey(USER_ID) }
            ?.getString(USER_ID)?.takeIf { it.isNotBlank() }
            .also {
                if (it.isNullOrBlank()) {
                    finish()
                }
            }
        // Runs only on first creation. After recreation the ViewModel keeps its state, so the
        // image is not set again and the picker is not relaunched.
        if (savedInstanceState == null) {
            val url = intent?.getBundleExtra("parma_all")
                ?.takeIf { it.containsKey(KEY_URL) }?.getString(KEY_URL)
            // the extra may hold the literal text "null"
            if (!url.isNullOrBlank() && url.lowercase() != "null") {
                imageViewModel.imageUri.value = Uri.parse(url)
            } else {
                try {
                    // If the picker cannot be started, the failure is only logged and the screen
                    // shows just the placeholder.
                    selectPicture.launch("")
                } catch (ignore: Throwable) {
                    Log.w(getTag(), "onCreate: gallery for select picture not found")
                }
            }
        }
    }

    /**
     * Registered in a property initializer so registration happens before the activity starts. A
     * null uri, such as from a cancelled pick, does nothing.
     */
    private val selectPicture = registerForActivityResult(PickImageContract()) { uri ->
        if (uri != null) {
            launch(Dispatchers.IO, block = CopyPictureTask(uri, this@ImageActivity))
        }
    }

    /**
     * Only a RESULT_OK result that carries a data Uri leads to preview and upload.
     */
    internal val cropLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result?.resultCode == RESULT_OK) {
            result.data?.data?.let {
                previewAndUpload(it)
            }
        }
    }

    /**
     * postValue and the Main launch let this method be called from any thread, including the IO
     * coroutine.
     */
    internal fun previewAndUpload(uri: Uri) {
        imageViewModel.selectedUri.postValue(uri)
        imageViewModel.uploadImage(uri)
        launch(Dispatchers.Main) {
            Glide.with(viewBinding.ivImagePreview).load(uri).apply {
                diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
            }.apply {
                val errorId = R.drawable.exp_default_header_bg
                placeholder(errorId).error(errorId)
            }.into(viewBinding.ivImagePreview)
        }
    }

    /**
     * Builds the screen. The button uploads the pending selection when one exists, for example as
     * a retry after a failed upload, and otherwise opens the picker.
     */
    override fun onTrackRefresh() {
        setContentView(viewBinding.root)
        viewBinding.back.setOnClickListener {
            finish()
        }
        viewBinding.btnChange.apply {
            setText(R.string.exp_center_image_change_image)
            setOnClickListener {
                imageViewModel.selectedUri.value?.also {
                    imageViewModel.uploadImage(it)
                } ?: kotlin.run {
                    try {
                        selectPicture.launch("")
                    } catch (ignore: Throwable) {
                        Log.w(this@ImageActivity.getTag(), "onCreate: gallery for select picture not found")
                    }
                }
            }
        }
    }

    internal fun showLoading() {
        // The dialog is created once and reused, while show is called on every loading state.
        if (dialog == null) {
            dialog = LoadingDialog().apply {
                isCancelable = true
            }
        }
        dialog?.show(supportFragmentManager, "")
    }

    internal fun dismissLoading() {
        dialog?.dismiss()

    }


}
