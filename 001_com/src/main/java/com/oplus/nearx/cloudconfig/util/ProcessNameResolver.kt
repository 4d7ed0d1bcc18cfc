/*
 * Finds the current process name by first matching this pid among ActivityManager's running
 * processes. If that fails, it reads /proc/<pid>/cmdline and keeps the result only when it
 * contains the package name. Any exception gives null.
 */
package com.oplus.nearx.cloudconfig.util

import android.app.ActivityManager
import android.content.Context
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

internal object ProcessNameResolver {

    fun getProcessName(context: Context): String? {
        return try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            am.runningAppProcesses?.forEach {
                if (it.pid == android.os.Process.myPid() && it.processName?.isNotEmpty() == true) {
                    return it.processName
                }
            }
            return readCmdline(android.os.Process.myPid())?.takeIf {
                it.isNotEmpty() && it.contains(context.packageName)
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun readCmdline(pid: Int): String? {
        var cmdlineReader: BufferedReader? = null
        try {
            cmdlineReader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            // Trimming characters up to ' ' strips NUL padding and whitespace at both ends; an
            // empty file makes readLine return null.
            return cmdlineReader.readLine()?.trim { it <= ' ' }
        } catch (e: Exception) {
            return null
        } finally {
            // Close failures are swallowed so they cannot replace the value already returned.
            try {
                cmdlineReader?.close()
            } catch (e: IOException) {
                //ignore
            }

        }
    }
}
