/*
 * Encrypts and decrypts byte arrays with Triple DES in CBC mode with PKCS5 padding, and generates
 * raw DESede key bytes. Each cipher call builds its key through toDesEdeKey and a fresh Cipher,
 * and wraps any failure in RuntimeException.
 */
package com.heytap.common.util

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESedeKeySpec
import javax.crypto.spec.IvParameterSpec

/**
 * des密钥加密 key必需是长度为24字节的byte[]类型
 */
object TripleDesUtil {
    object TripleDesCipher {
        val CBC = "DESede/CBC/PKCS5Padding"

        /**
         * Padding rounds the output up to whole 8-byte blocks, so 10 input bytes give 16; decrypt
         * needs the same key and IV.
         */
        fun encrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
            return try {
                val securekey = toDesEdeKey(key = key)
                val cipher = Cipher.getInstance(CBC)
                // The IV must be 8 bytes, the DESede block size, or init fails.
                val param = IvParameterSpec(iv)
                cipher.init(Cipher.ENCRYPT_MODE, securekey, param)
                cipher.doFinal(data)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        fun decrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
            return try {
                val securekey = toDesEdeKey(key = key)
                val cipher = Cipher.getInstance(CBC)
                val param = IvParameterSpec(iv)
                cipher.init(Cipher.DECRYPT_MODE, securekey, param)
                cipher.doFinal(data)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }

    private fun toDesEdeKey(key: ByteArray): Key {
        return try {
            // DESedeKeySpec reads the first 24 bytes and fails if fewer are given.
            val dks = DESedeKeySpec(key)
            val keyFactory = SecretKeyFactory.getInstance("DESede")
            keyFactory.generateSecret(dks)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun generateKeyBytes(length: Int): ByteArray {
        try {
            val keygen = KeyGenerator.getInstance("DESede")
            // The length is a key size in bits, such as 112 or 168; other sizes are rejected.
            keygen.init(length)
            val key = keygen.generateKey()
            return key.encoded
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
