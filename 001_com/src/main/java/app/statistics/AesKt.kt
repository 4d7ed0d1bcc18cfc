/*
 * AES helpers for byte arrays. Encryption uses a fresh random 16-byte IV and returns the
 * ciphertext paired with an encoded IV string. Decryption takes the transformation and an optional
 * IV. Both sides turn the key string into a 16-byte AES key the same way, so the same string must
 * be used at each end.
 */
package app.statistics

import com.oplus.nearx.track.internal.utils.logger
import com.oplus.nearx.track.internal.utils.stackTraceOf
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The result holds the receiver's bytes followed by the argument's, so [1,2] merged with [3] gives
 * [1,2,3]; this code never returns null.
 */
internal fun ByteArray.byteMerger(byte: ByteArray): ByteArray? {
    val data3 = ByteArray(this.size + byte.size)
    System.arraycopy(this, 0, data3, 0, this.size)
    System.arraycopy(byte, 0, data3, this.size, byte.size)
    return data3
}

internal fun ByteArray.getAES(key: String, transformation: String): Pair<ByteArray, String>? {
    var data = Pair(ByteArray(0), "")
    // An empty key or input gives an empty pair rather than null, so null means only that an
    // exception was caught.
    if (key.isEmpty() || this.isEmpty()) return data
    return try {
        val cipher: Cipher = Cipher.getInstance(transformation)
        val byte16: ByteArray = key.toByteArray()
        // the key is zero-padded or cut to 16 bytes
        val keyData = ByteArray(16)
        var i = 0
        // A 20-byte key keeps its first 16 bytes, and a 5-byte key fills indexes 0 to 4 while the
        // rest stay zero.
        while (i < byte16.size && i < keyData.size) {
            keyData[i] = byte16[i]
            i++
        }
        val key = SecretKeySpec(keyData, "AES")
        //偏移量
        val iv = ByteArray(16)
        val random: SecureRandom = SecureRandom()
        // A new IV on each call makes equal inputs encrypt differently, so the returned IV is
        // needed to decrypt.
        random.nextBytes(iv)
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        val encrypt = cipher.doFinal(this)
        data = Pair(encrypt, iv.encodeBase64())
        data
    } catch (e: Exception) {
        logger.d("TrackExt", "getAES， ${stackTraceOf(e)}")
        null
    }

}
internal fun ByteArray.getAESWithCBCPKCS5Padding(key: String): Pair<ByteArray, String>? {
    return getAES(key, "AES/CBC/PKCS5Padding")
}
internal fun ByteArray.getAESDecodeWithCBCPKCS5Padding(key: String,iv: ByteArray?): ByteArray? {
    return getAESDecode(key, "AES/CBC/PKCS5Padding",iv)
}


internal fun ByteArray.getAESDecodeWithCTRNoPadding(key: String,iv: ByteArray?): ByteArray? {
    return getAESDecode(key, "AES/CTR/NoPadding",iv)
}

internal fun ByteArray.getAESDecode(key: String,transformation: String,iv: ByteArray?): ByteArray? {
    var data =  ByteArray(0)
    // An empty key or input returns an empty array, while any exception from init or doFinal is
    // logged and gives null.
    if (key.isEmpty() || this.isEmpty()) return data
    return try {
        val cipher = Cipher.getInstance(transformation)
        val byte16: ByteArray = key.toByteArray()
        // the key is zero-padded or cut to 16 bytes
        val keyData = ByteArray(16)
        var i = 0
        while (i < byte16.size && i < keyData.size) {
            keyData[i] = byte16[i]
            i++
        }
        val key = SecretKeySpec(keyData, "AES")
        // without an IV the key bytes serve as IV
        val ivByteArray: ByteArray = iv ?: keyData
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(ivByteArray))
        cipher.doFinal(this)
    } catch (e: Exception) {
        logger.d("TrackExt", "getAESDecode， ${stackTraceOf(e)}")
        null
    }
}
