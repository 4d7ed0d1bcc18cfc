/*
 * Uploads a raw image byte array as a POST body; the URL is the image-upload base followed by the
 * business name, and the reply is parsed as ResponseDto.
 */
package com.oplus.games.gamecenter.detail.post

import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.internal.NetRequestBody
import com.oplus.games.explore.remote.net.ExploreUrls
import com.oplus.games.explore.remote.request.NoGzipPostRequest

internal class PostImageRequest(
    private val byteArray: ByteArray,
    private val businessName: String
): NoGzipPostRequest() {

    override fun getRequestBody(): NetRequestBody {
        return ByteArrayRequestBody(byteArray)
    }

    override fun getUrl(): String {
        // businessName is appended with no separator or encoding, so it forms the end of the
        // upload path exactly as given.
        return ExploreUrls.fileUploadImageUrl() + businessName
    }

    override fun getResultDtoClass(): Class<*> {
        return ResponseDto::class.java
    }

    private class ByteArrayRequestBody(
        val byteArray: ByteArray
    ) : NetRequestBody {
        override fun getContent(): ByteArray {
            return byteArray
        }

        /**
         * The length is taken from the same array getContent returns, so it always matches the
         * bytes sent.
         */
        override fun getLength(): Long {
            return byteArray.size.toLong()
        }

        override fun getType(): String {
            // Fixed to WebP whatever bytes are passed in.
            return "image/webp"
        }
    }
}
