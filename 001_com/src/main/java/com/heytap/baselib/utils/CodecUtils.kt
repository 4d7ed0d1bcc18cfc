/*
 * Provides byte and string helpers: hex encoding and decoding, UTF-8 decoding, an HMAC-SHA1 digest
 * returned as lowercase hex through bytesToHex, and replacing every non-alphanumeric byte with
 * '0'.
 */
package com.heytap.baselib.utils

import java.nio.charset.Charset
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

//把指定的字节数组转化为字节的字符串
fun bytesToHex(buf: ByteArray): String {

    // Each byte becomes exactly two hex digits, so the capacity is twice the input size.
    val result = StringBuffer(2 * buf.size)

    for (i in buf.indices) {
        // 把0-255的整数性的转化成字符
        if ((buf[i].toInt() and 0xff) < 0x10) {
            // Values below 0x10 print as a single digit, so a leading zero is padded, e.g. 0x0a
            // becomes "0a".
            result.append("0")
        }
        // Masking with 0xff makes a signed byte such as -1 read as 255, giving "ff".
        result.append(java.lang.Long.toString((buf[i].toInt() and 0xff).toLong(), 16))
    }

    return result.toString()
}

/**
 * utf-8
 */
fun bytesToString(by: ByteArray): String {
    val charset = Charset.forName("utf-8")
    val result = String(by, charset)
    return result
}

fun hmacSha1(data: ByteArray, key: String): String {
    try {
        val mac = Mac.getInstance("HmacSHA1")
        val keyBytes = key.toByteArray(charset("UTF-8"))
        mac.init(SecretKeySpec(keyBytes, mac.algorithm))

        // compute the hmac on input data bytes
        val byteHMAC: ByteArray = mac.doFinal(data)
        return bytesToHex(byteHMAC)
    } catch (e: Exception) {
        // Any algorithm, key or encoding failure is rethrown unchecked, so callers never get a
        // partial digest.
        throw RuntimeException("HMAC-SHA1 encode error", e)
    }
}

fun hexToBytes(src: String): ByteArray? {
    // Empty input gives null; an odd last character is dropped, e.g. "abc" gives the single byte
    // 0xab, and a non-hex character makes parseInt throw.
    if (src.length < 1) return null
    val encrypted = ByteArray(src.length / 2)
    for (i in 0 until (src.length/2)) {
        val high = Integer.parseInt(src.substring(i * 2, i * 2 + 1), 16)
        val low = Integer.parseInt(src.substring(i * 2 + 1, i * 2 + 2), 16)
        encrypted[i] = (high * 16 + low).toByte()
    }
    return encrypted
}

fun replaceNonAlphanumeric(string: String): String {
    // Works on UTF-8 bytes, so a multi-byte character such as é turns into two '0' characters.
    val bytes = string.toByteArray()
    for (i in bytes.indices) {
        if (!isAlphanumeric(bytes[i])) {
            bytes[i] = '0'.code.toByte()
        }
    }
    return String(bytes)
}

fun isAlphanumeric(character: Byte) = character in '0'.code.toByte()..'9'.code.toByte()
        || character in 'a'.code.toByte()..'z'.code.toByte()
        || character in 'A'.code.toByte()..'Z'.code.toByte()
