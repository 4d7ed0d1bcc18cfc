/*
 * Reads one column from the first row a content Uri resolves to, closes the cursor, and turns the
 * value into a file suffix or an availability flag. A null cursor or an empty result is logged as
 * a warning and yields null or false.
 */
package com.oplus.common.ktx

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

fun Uri.getFileSuffix(context: Context): String? {
    val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME)
    val cursor = context.contentResolver.query(
        this,
        projection, null, null, null
    )
    val fileSuffix = cursor?.let { cursor ->
        val suffix = if(cursor.moveToFirst()) {
            // Guards against a cursor returned without columns and against a null value in the
            // column.
            cursor.takeIf { it.columnCount > 0 }?.let {
                if (it.isNull(0)) null else it.getString(0)
            }?.let { displayName ->
                Log.d(Uri::class.java.simpleName, "$this :DISPLAY_NAME=$displayName")
                // Text after the last dot: "photo.jpg" gives "jpg", and a name without a dot is
                // returned whole.
                displayName.substringAfterLast(".").also {
                    Log.d(Uri::class.java.simpleName, "$this :suffix=$it")
                }
            }
        } else {
            Log.w(Uri::class.java.simpleName, "getFileSuffix: Uri was ok but no entry found.")
            null
        }
        // Closing errors are ignored
        runCatching { cursor.close() }
        suffix
    }

    return if(fileSuffix != null) {
        fileSuffix
    } else {
        // Reached both for a null cursor and when the row or column yielded no name.
        Log.w(Uri::class.java.simpleName, "getFileSuffix: content Uri was invalid or some other error occurred")
        null
    }
}

fun Uri.isFileAvailable(context: Context): Boolean {
    val projection = arrayOf(MediaStore.Images.Media.SIZE)
    val cursor = context.contentResolver.query(
        this,
        projection, null, null, null
    )
    val available = cursor?.let { cursor ->
        val size = if(cursor.moveToFirst()) {
            cursor.takeIf { it.columnCount > 0 }?.let {
                if (it.isNull(0)) null else it.getLong(0)
            }?.also { Log.d(Uri::class.java.simpleName, "$this :size=$it") }
        } else {
            Log.w(Uri::class.java.simpleName, "isFileAvailable: Uri was ok but no entry found.")
            null
        }
        // Closing errors are ignored
        runCatching { cursor.close() }
        // A null size, a missing row or a zero-byte entry all count as unavailable.
        size != null && size > 0L
    }

    return if(available != null) {
        available
    } else {
        Log.w(Uri::class.java.simpleName, "isFileAvailable: content Uri was invalid or some other error occurred")
        false
    }
}
