package com.heytap.nearx.track

/**
 * What a network adapter answers for a request: the status code and message, the headers, and the
 * body and its length, read on demand.
 */
class TrackResponse(
    private val code: Int,
    private val msg: String,
    private val headers: MutableMap<String, String>,
    private val bodyFunction: () -> ByteArray?,
    private val contentLengthFunction: () -> Long,
    private val extraData: Map<String, Any>
) {
    private val bodyBytes: ByteArray? by lazy { bodyFunction() }

    fun getCode(): Int = code

    fun getMsg(): String = msg

    fun getHeaders(): Map<String, String> = headers

    fun getBody(): ByteArray? = bodyBytes

    fun getContentLength(): Long = contentLengthFunction()

    fun getExtraData(): Map<String, Any> = extraData

    /** A 2xx status. */
    fun isSuccessful(): Boolean = code in 200..299
}
