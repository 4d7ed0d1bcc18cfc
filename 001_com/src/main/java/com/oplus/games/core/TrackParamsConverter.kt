package com.oplus.games.core

import tracking.TrackParams

/** Turns a page's collected track params into the plain map that the stat reporter takes. */
object TrackParamsConverter {

    @JvmStatic
    fun toMap(trackParams: TrackParams): Map<String, String> = HashMap<String, String>(trackParams)
}
