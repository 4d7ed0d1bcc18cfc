/*
 * Sends media items to upload through one ImageUploader and writes each upload result back into
 * the item and into a LiveData. Adding items first registers one internal callback. The items are
 * then kept in a history list, which the callback searches by item id. Events for unknown ids are
 * logged and dropped. Callers may also register their own callbacks on the uploader. Clearing the
 * view model stops the uploader, removes its callbacks and releases it.
 */
package com.oplus.games.explore.webview

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oplus.games.gamecenter.detail.post.ImageUploader
import com.oplus.games.gamecenter.detail.post.ImageUploader.UploadInfo
import com.oplus.games.gamecenter.detail.post.ImageUploader.UploadResult
import com.oplus.games.gamecenter.detail.post.MediaItem
import log.Logger
import util.PathUtils

class MediaPickerViewModel : ViewModel() {
  /**
   * Ensures the internal callback is registered only once, however many times items are added.
   */
  private var internalCallbackAdded = false
  private val addedHistories = mutableListOf<MediaItem>()

  private val imageUploader = ImageUploader()

  private val mutableUploadCallback = MutableLiveData<Triple<UploadInfo, Int, UploadResult>>()
  val uploadCallback: LiveData<Triple<UploadInfo, Int, UploadResult>> = mutableUploadCallback

  private fun ensureInternalCallback() {
    if (!internalCallbackAdded) {
      internalCallbackAdded = true
      imageUploader.addCallback(object : ImageUploader.UploadCallback {
        override fun onProgress(upInfo: UploadInfo, i: Int) {

        }

        override fun onStateChanged(
          upInfo: UploadInfo,
          i: Int,
          rltInfo: UploadResult,
        ) {
          // This is a linear search by id, so when an id is added twice, the first match is used.
          val mediaItem = addedHistories.firstOrNull { it.itemId() == upInfo.uploadItemId() }
          if (mediaItem == null) {
            Logger.warn(TAG, "The specified uri was not in view model's dataset")
            return
          }
          // Status 1 sets upload state 2 and stores the URL, and statuses 2 and 3 set state 3. Any
          // other status keeps the current state but is still published below.
          when (i) {
            1 -> {
              mediaItem.setUploadState(2)
              mediaItem.setUploadedUrl(rltInfo.url())
            }
            2,
            3 -> {
              mediaItem.setUploadState(3)
            }
          }
          // Assigning value must happen on the main thread.
          mutableUploadCallback.value = Triple(upInfo, mediaItem.uploadState(), rltInfo)
        }

      })
    }
  }

  fun addUploadCallback(cb: ImageUploader.UploadCallback): Unit = imageUploader.addCallback(cb)

  fun addItem(item: MediaItem) {
    // Registering before upload makes sure events raised during upload are seen.
    this.ensureInternalCallback()
    // The item is recorded before upload so the callback can find it when results arrive.
    this.addedHistories += item
    val info = UploadInfo(item.itemId(), item.mediaInfo(), item.uri(), item.source())
    info.setFormat(PathUtils.formatOf(item.mediaInfo().path()))
    // For example, name a.jpg, path /x/a.jpg, id 5 gives
    // "[name=a.jpg,path=/x/a.jpg,id=5,format=…]", where format comes from PathUtils.
    info.setDescription("[name=${item.mediaInfo().name()},path=${item.mediaInfo().path()},id=${item.mediaInfo().id()},format=${info.format()}]")
    imageUploader.upload(info)
  }

  fun addItems(items: List<MediaItem>) {
    this.ensureInternalCallback()
    this.addedHistories += items
    val list = items.map { bean ->
      UploadInfo(bean.itemId(), bean.mediaInfo(), bean.uri(), bean.source()).apply {
        setFormat(PathUtils.formatOf(bean.mediaInfo().path()))
        setDescription("[name=${bean.mediaInfo().name()},path=${bean.mediaInfo().path()},id=${bean.mediaInfo().id()},format=${format()}]")
      }
    }
    imageUploader.uploadAll(list)
  }

  /**
   * With a handler, the retry runs later on the handler's thread; without one, it runs at once on
   * the caller's thread.
   */
  fun retryUploadWithHandler(i: Int, handler: Handler? = null) {
    val retryUploadRunnable = Runnable {
      imageUploader.retry(i)
    }
    if (handler != null) {
      handler.post(retryUploadRunnable)
    } else {
      retryUploadRunnable.run()
    }
  }

  override fun onCleared() {
    super.onCleared()
    Logger.debug(TAG, "onCleared")
    // The upload is stopped before the callbacks are removed and the uploader is released.
    imageUploader.stop()
    imageUploader.clearCallbacks()
    imageUploader.release()
  }

  companion object {
    private const val TAG = "MediaPickerViewModel"
  }

}
