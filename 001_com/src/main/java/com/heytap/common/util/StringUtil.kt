package com.heytap.common.util

object StringUtil {
    fun nullToEmpty(value: String?): String = value ?: ""

    /** Carrier and similar keys are stored trimmed and in lower case. */
    fun normalize(value: String?): String = nullToEmpty(value).trim().lowercase()
}
