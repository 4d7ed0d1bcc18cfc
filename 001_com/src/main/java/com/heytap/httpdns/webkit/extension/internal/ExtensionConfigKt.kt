package com.heytap.httpdns.webkit.extension.internal

import com.heytap.httpdns.webkit.extension.api.ExtensionConfig
import java.util.Locale

/**
 * The region whose http dns servers answer: the device's country.
 */
internal val ExtensionConfig.region: String
    get() = Locale.getDefault().country
