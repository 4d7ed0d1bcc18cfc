package com.heytap.nearx.taphttp.statitics

/**
 * Whether requests are counted, under which statistics id, and the share of them sampled (percent).
 */
class HttpStatConfig(
    val enable: Boolean,
    val statId: String?,
    val sampleRatio: Int
)
