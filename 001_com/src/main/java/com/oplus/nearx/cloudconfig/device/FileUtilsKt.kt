/*
 * Reads and writes text files by path with java.io; reading joins lines in the named charset, each
 * ending in CRLF, while writing first creates missing parent directories and the file, then
 * overwrites or appends.
 */
package com.oplus.nearx.cloudconfig.device

import java.io.File
import java.io.IOException
import java.nio.charset.Charset

private fun parentDirPath(path: String): String {
    if (path.isEmpty()) return path
    val idx = path.lastIndexOf(File.separator)
    // Everything before the last separator is kept, e.g. "a/b.txt" gives "a".
    return if (idx == -1) "" else path.substring(0, idx)
}

private fun ensureDirectory(path: String): Boolean {
    val parent = parentDirPath(path)
    // A bare file name has no parent directory to create, so false is returned.
    if (parent.isEmpty()) return false
    val dir = File(parent)
    return dir.exists() || dir.mkdirs()
}

public fun readFileText(filePath: String, charsetName: String): StringBuilder? {
    val file = File(filePath)
    val text = StringBuilder("")
    // A missing path or a directory yields null, while an empty file yields an empty builder.
    if (!file.isFile) return null
    val charset = Charset.forName(charsetName)
    file.readLines(charset).forEach { line ->
        text.append(line)
        text.append("\r\n")
    }
    return text
}

public fun writeFileText(filePath: String, content: String, append: Boolean): Boolean {
    // Empty content writes nothing and reports false.
    if (content.isEmpty()) return false
    try {
        ensureDirectory(filePath)
        val file = File(filePath)
        if (!file.exists()) {
            file.createNewFile()
        }
        if (append) file.appendText(content) else file.writeText(content)
        return true
    } catch (e: IOException) {
        return false
    }
}
