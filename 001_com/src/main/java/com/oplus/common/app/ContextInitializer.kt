/*
 * Contract for one-time setup that may take a Context, which defaults to null.
 */
package com.oplus.common.app

import android.content.Context

interface ContextInitializer {
    fun init(context: Context? = null)
}
