/*
 * Shared helpers for the track code: thread dispatch, stream handling, hashing, gzip, AES
 * encryption and monitor wait/notify. The logger, context, executor and CTA flag all come from
 * GlobalConfigHelper, so that must be set up before these helpers run. Background work goes to its
 * executor and UI work to mainHandler on the main looper. The wrapper functions at the end expose
 * the same operations under the JvmName forms the track code calls.
 */
@file:JvmName("TrackExtKt")

package com.heytap.nearx.track.internal.extension

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.UserManager
import android.util.Base64
import android.util.Log
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.utils.Logger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.security.MessageDigest
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/*
    track全局公用属性集
 */
internal val logger: Logger
    get() = GlobalConfigHelper.logger

private const val TAG = "TrackExt"

internal val mainHandler = Handler(Looper.getMainLooper())

internal fun isUserUnlocked(): Boolean {
    // UserManager.isUserUnlocked only exists from API 24 up, so on N and below the user is treated
    // as unlocked; a missing UserManager also counts as unlocked.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) return true
    val um = GlobalConfigHelper.context.getSystemService(UserManager::class.java)
    return um == null || um.isUserUnlocked
}

internal var lastShowCtaToastTime = 0L

internal fun isCtaOpen(): Boolean {
    val isCtaOpen = GlobalConfigHelper.isCtaOpen
    // The closed-switch error is logged at most once per 20 ms window, but the flag is returned on
    // every call.
    if (!isCtaOpen && System.currentTimeMillis() - lastShowCtaToastTime > 20) {
        lastShowCtaToastTime = System.currentTimeMillis()
        logger.error(TAG, "The cta switch was closed, don't allow request net!")
    }
    return isCtaOpen
}


internal fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

fun executeIO(runnable: Runnable) {
    GlobalConfigHelper.executor.execute(runnable)
}

/**
 * 异步执行-分线程
 */
internal fun executeIO(runnable: () -> Unit) =
    GlobalConfigHelper.executor.execute {
        runnable()
    }


/**
 * 用于执行Ui操作
 */
internal fun executeUI(delayTime: Long = 0L, runnable: () -> Unit) {
    mainHandler.postDelayed({
        runnable()
    }, delayTime)
}

/**
 * 用于执行异步操作
 */
internal fun execute(isUiThread: Boolean, runnable: () -> Unit) {
    // Runs the block inline when the caller is already on the wanted kind of thread, so it may run
    // synchronously. Otherwise it is posted to the main looper or handed to the executor.
    if (isUiThread) {
        if (isMainThread()) {
            runnable()
        } else {
            mainHandler.post {
                runnable()
            }
        }
    } else {
        if (isMainThread()) {
            GlobalConfigHelper.executor.execute {
                runnable()
            }
        } else {
            runnable()
        }
    }
}

internal fun String.printLogForAnalysis(tag: String, vararg obj: Any = arrayOf()) {
    logger.debug(tag, this, null, *obj)
}

/**
 * 执行block后关闭；block出错时静默关闭并返回null
 */
internal inline fun <T : Closeable?, R> T.tryUse(block: T.() -> R?): R? {
    // If the block throws, the receiver is closed quietly and null is returned instead of
    // rethrowing. On success, a close failure does propagate.
    var result: R?
    try {
        result = block()
    } catch (e: Throwable) {
        result = null
        try {
            this?.close()
        } catch (ignored: Throwable) {}
        return result
    }
    this?.close()
    return result
}


fun String.base64Decode(): String {
    if (isEmpty()) return ""
    return try {
        Base64.decode(this, Base64.DEFAULT).toString(Charsets.UTF_8)
    } catch (e: Exception) {
        logger.error(TAG, e.stackMsg)
        return ""
    }
}

fun String.compress(): ByteArray {
    // gos is closed by the outer tryUse before baos is read, so the gzip trailer is already
    // written. If writing fails, the bytes produced so far are returned.
    if (isEmpty()) return "".toByteArray()

    val baos = ByteArrayOutputStream()
    val gos = GZIPOutputStream(baos)
    gos.tryUse {
        ByteArrayInputStream(toByteArray()).tryUse {
            val buff = ByteArray(1024)
            do {
                val len = this.read(buff)
                if (len <= 0) {
                    break
                }
                gos.write(buff, 0, len)
                gos.flush()
            } while (true)
        }
    }
    return baos.toByteArray()
}

internal val String.md5: String
    get() = if (isEmpty()) ""
    else try {
        toByteArray().md5
    } catch (e: Exception) {
        ""
    }

internal val ByteArray.md5: String
    get() = if (isEmpty()) ""
    else try {
        // The digest is SHA-256 despite the property name, so the hex result is 64 characters
        // long.
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(this)
        convertToHexString(messageDigest.digest())
    } catch (e: Exception) {
        // If hashing fails, the result is the decimal hashCode of the UTF-8 text instead of a hex
        // digest.
        toString(Charsets.UTF_8).hashCode().toString()
    }


private fun convertToHexString(data: ByteArray): String {
    var stringBuilder = StringBuilder("")
    for (index in data.indices) {
        // Masking with 0xFF turns a signed byte into 0..255, and the zero pad keeps two digits
        // each: byte -1 gives "ff" and 10 gives "0a".
        val x = data[index].toInt() and 0xFF
        if (x < 16) {
            stringBuilder.append("0")
        }
        stringBuilder.append(Integer.toHexString(x))
    }
    return stringBuilder.toString()
}


fun ByteArray.getAES(key: String): ByteArray? {
    // Empty key or input gives an empty array; an encryption failure gives null.
    if (key.isEmpty() || isEmpty()) return ByteArray(0)
    return try {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val keyBytes = ByteArray(16)
        val b = key.toByteArray()
        // The key bytes are cut or zero-padded to 16 for AES-128: key "abc" fills 3 bytes and
        // leaves 13 zeros.
        var len = b.size
        if (len > keyBytes.size) {
            len = keyBytes.size
        }
        System.arraycopy(b, 0, keyBytes, 0, len)
        val keySpec = SecretKeySpec(keyBytes, "AES")
        val ivSpec = IvParameterSpec(keyBytes)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        return cipher.doFinal(this)
    } catch (e: Exception) {
        logger.error(TAG, "getAES， ${e.stackMsg}")
        null
    }
}


internal val Throwable.stackMsg: String
    get() = Log.getStackTraceString(this)

/**
 * An empty JSON object yields "" rather than "{}".
 */
internal fun JSONObject.toStringFormat(): String = if (length() == 0) "" else this.toString()

@Throws(InterruptedException::class)
fun Any.lockAndWaitNanos(ms: Long) {
    synchronized(this) {
        // The caller holds the lock while waiting, which Object.wait requires. Despite the name,
        // ms is in milliseconds.
        this.waitMillis(ms)
    }
}

fun Any.lockAndNotifyAll() = synchronized(this) {
    this.notifyAll()
}

@Throws(InterruptedException::class)
fun Any.waitMillis(timeout: Long) {
    // A zero or negative timeout returns at once instead of waiting forever as wait(0) would.
    if (timeout > 0) {
        (this as java.lang.Object).wait(timeout)
    }
}

inline fun Any.notifyAll() {
    (this as java.lang.Object).notifyAll()
}

// The forms the track code calls these helpers in.
@JvmName("loggerOf")
internal fun getLogger(): Logger = logger

@JvmName("mainHandlerOf")
internal fun getMainHandler(): Handler = mainHandler

internal fun Throwable.stackTraceOf(): String = stackMsg

@JvmName("stackTraceOfArg")
internal fun stackTraceOf(e: Throwable): String = e.stackMsg

@JvmName("toStringFormatArg")
internal fun toStringFormat(json: JSONObject): String = json.toStringFormat()

internal fun String.hashString(): String = md5

/**
 * Runs the block off the main thread: it goes to the executor only when called from the main
 * thread.
 */
internal fun execute2(runnable: () -> Unit) = execute(false, runnable)

internal fun executeByThread(isUiThread: Boolean, runnable: () -> Unit) = execute(isUiThread, runnable)

fun lockAndWait(lock: Any, ms: Long) = lock.lockAndWaitNanos(ms)

@JvmName("lockAndNotifyAllArg")
fun lockAndNotifyAll(lock: Any) = lock.lockAndNotifyAll()

internal fun printLogForAnalysis(msg: String, tag: String) = msg.printLogForAnalysis(tag)
