package com.heytap.nearx.track.internal.common

/**
 * Which server environment the SDK reports to.
 */
enum class TrackEnv {
    RELEASE,
    TEST
}
