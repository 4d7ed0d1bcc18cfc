package com.oplus.common.ktx

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 删除String中所有的HTML标签。
 *
 * @return 删除HTML标签后的字符串。
 */
fun String?.stripHtmlTags(): String {
    if (this.isNullOrEmpty()) {
        return ""
    }

    // Removes anything between angle brackets, including a stray "<" up to the next ">"; entities
    // such as &amp; are left as is.
    val pattern: Pattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE)
    val matcher: Matcher = pattern.matcher(this)
    return matcher.replaceAll("").trim()
}
