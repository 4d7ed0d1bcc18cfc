/*
 * Interface that records a tracking event by category and event id with string attributes.
 */
package com.oplus.nearx.cloudconfig.api

import android.content.Context

/**
 *  description :  埋点api
 */
interface EventReporter {
    fun recordEvent(context: Context, categoryId: String, eventId: String, map: Map<String, String>)
}
