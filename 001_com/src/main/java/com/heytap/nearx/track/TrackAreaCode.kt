package com.heytap.nearx.track

/**
 * The region whose servers the app's track and its rule configs belong to.
 */
enum class TrackAreaCode {
    CN,
    SEA,
    SA,
    EU
}
