/*
 * Reads and writes whole files by name under the app's internal files directory. Both methods log
 * any exception and report failure as null or false instead of throwing.
 */
package com.heytap.baselib.utils

import android.content.Context
import java.io.File

object FileStore {

    fun readFile(context: Context, fileName: String): ByteArray? {
        try {
            val files = context.filesDir.absolutePath + File.separator + fileName
            val file = File(files)
            // A missing file returns null, just as a read error does.
            if (!file.exists()) return null
            return file.readBytes()
        } catch (e: Exception) {
            DebugLogger.logError(t = e)
        }
        return null
    }

    fun writeFile(context: Context, fileName: String, fileData: ByteArray): Boolean {
        try {
            //路径
            val files = context.filesDir.absolutePath + File.separator + fileName
            val file = File(files)
            if (file.exists()) {
                // An existing file is deleted and writeBytes recreates it; a failed delete or
                // create returns false.
                if(!file.delete()) return false
            } else {
                if(!file.createNewFile()) return false
            }
            file.writeBytes(fileData)
            return true
        } catch (e: Exception) {
            DebugLogger.logError(t = e)
            return false
        }
    }
}
