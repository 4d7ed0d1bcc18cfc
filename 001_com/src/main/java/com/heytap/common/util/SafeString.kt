package com.heytap.common.util

/** The text, or empty for null. */
fun safeString(value: String?): String = value ?: ""
