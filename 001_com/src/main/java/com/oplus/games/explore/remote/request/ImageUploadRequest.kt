/*
 * Upload request that posts the bytes behind an image Uri to the image upload URL, with the
 * business name appended to that URL.
 */
package com.oplus.games.explore.remote.request

import android.net.Uri
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.internal.NetRequestBody
import com.oplus.games.explore.remote.net.ExploreUrls

class ImageUploadRequest(private val imageUri: Uri, private val businessName: String) : ExploreRequest() {
    override fun getRequestBody(): NetRequestBody {
        return ImageRequestBody(imageUri)
    }

    override fun getUrl(): String {
        // No separator is inserted, so the base URL and businessName are joined exactly as they
        // stand.
        return ExploreUrls.fileUploadImageUrl() + businessName
    }

    override fun getResultDtoClass(): Class<*> {
        return ResponseDto::class.java
    }
}
