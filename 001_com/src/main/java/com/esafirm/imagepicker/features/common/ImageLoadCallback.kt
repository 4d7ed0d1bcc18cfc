/*
 * Receives either the loaded images with their folders, or the error that stopped loading.
 */
package com.esafirm.imagepicker.features.common

import app.imagepicker.Folder
import app.imagepicker.ImageItem

interface ImageLoadCallback {
  fun onImagesLoaded(images: List<ImageItem>, folders: List<Folder>)
  fun onError(throwable: Throwable)
}
