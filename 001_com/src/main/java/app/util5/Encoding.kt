/*
 * Converts between bytes and text: lowercase hex encoding and decoding, UTF-8 decoding, HMAC-SHA1
 * as hex, and replacing every byte outside ASCII letters and digits with '0'.
 */
package app.util5

import java.nio.charset.Charset
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 把byte数组转化为十六进制字符串
 */
fun toHex(buf: ByteArray): String {
    val strbuf = StringBuffer(buf.size * 2)
    for (i in buf.indices) {
        // Masking with 0xFF turns a signed byte into 0..255, and values below 0x10 get a leading
        // 0, so each byte yields two digits: 0x0A gives 0a and -1 gives ff.
        if ((buf[i].toInt() and 0xFF) < 0x10) strbuf.append("0")
        strbuf.append(java.lang.Long.toString((buf[i].toInt() and 0xFF).toLong(), 16))
    }
    return strbuf.toString()
}

/**
 * 把byte数组转化为utf8格式字符串
 */
fun fromUtf8(by: ByteArray): String {
    val charset: Charset = Charset.forName("utf-8")
    return String(by, charset)
}

/**
 * HmacSHA1算法
 */
fun hmacSha1(data: ByteArray, key: String): String {
    try {
        val mac: Mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(key.toByteArray(charset("UTF-8")), mac.algorithm))
        return toHex(mac.doFinal(data))
    } catch (e: Exception) {
        throw RuntimeException("HMAC-SHA1 encode error", e)
    }
}

/**
 * 把十六进制字符串转化为byte数组
 */
fun fromHex(src: String): ByteArray? {
    if (src.length < 1) return null
    // An odd-length input drops its last character, and a character that is not a hex digit makes
    // toInt(16) throw NumberFormatException.
    var encrypted = ByteArray(src.length / 2)
    for (i in 0 until src.length / 2) {
        val high: Int = src.substring(i * 2 , i * 2 + 1).toInt(16)
        val low: Int = src.substring(i * 2 + 1, i * 2 + 2).toInt(16)
        encrypted[i] = (high * 16 + low).toByte()
    }
    return encrypted
}


fun replaceNonAlphanumeric(string : String): String{
    // Works on UTF-8 bytes, so one non-ASCII character becomes several zeros: é encodes to two
    // bytes and comes out as 00.
    val bytes = string.toByteArray()
    val len = bytes.size
    for(i in 0 until len){
        if(isAlphanumeric(bytes[i]) == false){
            bytes[i] = '0'.toByte()
        }
    }
   return String(bytes)
}

fun isAlphanumeric(byte: Byte): Boolean{
    if((byte >= '0'.toByte() && byte <='9'.toByte()) || (byte >= 'a'.toByte() && byte <='z'.toByte()) || (byte >= 'A'.toByte() && byte <='Z'.toByte())){
        return true
    }
    return false
}
