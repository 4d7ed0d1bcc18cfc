/*
 * Reads and writes whole files in the app's private files directory, logging any exception and
 * returning null or false instead of throwing.
 */
package app.util5

import android.content.Context
import java.io.File
import log.Logger

object FileStore {
    fun readFile(context: Context, fileName: String): ByteArray? {
        try {
            var fileDir = context.getFilesDir()
            var filePath = fileDir.absolutePath + File.separator + fileName
            var file = File(filePath)
            if (!file.exists())
                // A missing file returns null, the same result as a read error.
                return null

            return file.readBytes()
        } catch (e: Exception) {
            Logger.error(msg = e)
            return null
        }

    }

    fun writeFile(context: Context, fileName: String, fileData: ByteArray): Boolean {
        try {
            var fileDir = context.getFilesDir()

            var filePath = fileDir.absolutePath + File.separator + fileName
            var file = File(filePath)
            // An existing file is deleted first and writeBytes then creates it anew, so its old
            // content is gone before the new bytes are written.
            if (file.exists()) {
                if (!file.delete())
                    return false
            } else {
                if (!file.createNewFile())
                    return false
            }
            file.writeBytes(fileData)
        } catch (e: Exception) {
            Logger.error(msg = e)
            return false
        }

        return true
    }
}
