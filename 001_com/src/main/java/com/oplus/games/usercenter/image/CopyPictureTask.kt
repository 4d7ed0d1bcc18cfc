/*
 * Prepares a picked image for cropping as a suspend action run with a CoroutineScope. When
 * StringDecoder.isDebuggable returns false, it copies the uri's content into origin.<suffix> in
 * the external cache. It then turns that file into a content URI and launches the activity's
 * cropLauncher. If the launch throws, it falls back to saveScaledImage and previewAndUpload.
 * Otherwise it skips the copy and scales the original uri directly.
 */
package com.oplus.games.usercenter.image

import android.net.Uri
import androidx.core.content.FileProvider
import com.oplus.common.ktx.getFileSuffix
import com.oplus.common.ktx.isFileAvailable
import com.oplus.games.core.utils.StringDecoder
import com.oplus.games.explore.ApplicationInitMain.ExploreAppHolder
import log.Logger
import kotlinx.coroutines.CoroutineScope
import okio.Okio
import java.io.File
import java.io.FileOutputStream

internal class CopyPictureTask(private val uri: Uri, private val activity: ImageActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!StringDecoder.isDebuggable(ExploreAppHolder.application)) {
            // Any error while opening the stream becomes null, and a null source skips the copy
            // and crop path.
            val source = try {
                activity.contentResolver.openInputStream(uri)?.let { Okio.source(it) }
            } catch (e: Throwable) {
                null
            }
            if (source != null) {
                // 文件后缀, 参考值: "jpeg"、"png"、"jpg"
                val suffix = uri.getFileSuffix(activity) ?: "jpeg"
                // 原图输出到本地文件
                val file = File(activity.externalCacheDir, "origin.$suffix").apply {
                    deleteOnExit()
                }.apply {
                    // writeAll drains the source into the buffered file sink, which use then
                    // flushes and closes.
                    Okio.buffer(Okio.sink(FileOutputStream(this))).use { it.writeAll(source) }
                }
                // 通过 FileProvider，将本地文件转为content URI
                val fileUri: Uri? = FileProvider.getUriForFile(
                    activity,
                    "${ExploreAppHolder.application.packageName}.explore.fileProvider", file
                )
                if (fileUri != null) {
                    try {
                        // 调用裁剪控件实现裁剪
                        activity.cropLauncher.launch(fileUri)
                    } catch (e: Throwable) {
                        // The fallback runs only when the copied file is still available.
                        e.printStackTrace()
                        // 裁剪控件不可用，则进行图片降采样操作，然后再进行裁剪操作
                        fileUri.takeIf { fileUri.isFileAvailable(activity) }?.let {
                            try {
                                activity.previewAndUpload(saveScaledImage(activity, it))
                            } catch (e: Throwable) {
                            }
                        }
                    }
                }
            }
        } else {
            Logger.info(activity.getTag(), "is system app,can't use file provider,so clip by default.")
            // 系统应用，则无法向FileProvider指定目录下写文件（供裁剪后读取文件），直接进行图片降采样操作
            uri.takeIf { uri.isFileAvailable(activity) }?.let {
                try {
                    // saveScaledImage writes a centred crop of about 3:2 into the external cache
                    // and returns its FileProvider URI. Any error it throws is swallowed.
                    activity.previewAndUpload(saveScaledImage(activity, it))
                } catch (e: Throwable) {
                }
            }
        }
    }
}
