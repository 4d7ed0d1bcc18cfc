/*
 * Request body that reads an image's bytes from a Uri once, when constructed, and serves those
 * same bytes each time, labelled as WebP.
 */
package com.oplus.games.explore.remote.request

import android.net.Uri
import com.nearme.network.internal.NetRequestBody
import com.oplus.games.core.StreamUtils
import com.nearme.common.util.AppUtil

class ImageRequestBody(imageFile: Uri) : NetRequestBody {
    private val bytes: ByteArray? = StreamUtils.readUriBytes(
        AppUtil.getAppContext(),
        imageFile
    )
    override fun getContent(): ByteArray? = bytes
    /**
     * If the read yields null, content is null and the length reported is 0.
     */
    override fun getLength(): Long = bytes?.size?.toLong() ?: 0L
    override fun getType(): String = "image/webp"
}
