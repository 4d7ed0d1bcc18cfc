package com.heytap.nearx.track

/**
 * One request that a network adapter sends: the url with its query params, the headers, the
 * method, and for a POST the body with the encoder that turns it into bytes; extraData is handed
 * back unchanged in the response.
 */
class TrackRequest(
    val url: String,
    val method: String = "GET",
    val headers: Map<String, String> = emptyMap(),
    val params: Map<String, String> = emptyMap(),
    val body: String? = null,
    val bodyEncoder: ((String) -> ByteArray?)? = null,
    val extraData: Map<String, Any> = emptyMap()
)
