package com.oplus.common.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * Application base that splits setup by process: [initAllProcess] runs in every process, then
 * [initMainProcess] and [initMainProcessComponents] in the main process (the one named after the
 * package), or [initOtherProcess] and [initOtherProcessComponents] in any other process.
 */
open class CommonBaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        initAllProcess()
        if (isMainProcess(this)) {
            initMainProcess()
            initMainProcessComponents()
        } else {
            initOtherProcess()
            initOtherProcessComponents()
        }
    }

    /** Setup shared by every process. */
    open fun initAllProcess() {
    }

    /** Setup of the main process only. */
    open fun initMainProcess() {
    }

    /** Setup of every process but the main one. */
    open fun initOtherProcess() {
    }

    /** Component setup of the main process, run after [initMainProcess]. */
    open fun initMainProcessComponents() {
    }

    /** Component setup of the other processes, run after [initOtherProcess]. */
    open fun initOtherProcessComponents() {
    }

    companion object {

        @Volatile
        private var sProcessName: String? = null

        /**
         * The name of the process this runs in. The name never changes while the process lives,
         * so it is looked up once; when no lookup finds it, the package name is taken, so the
         * process counts as the main one.
         */
        @JvmStatic
        fun getCurrentProcessName(context: Context): String {
            sProcessName?.let { return it }
            var name: String? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                name = Application.getProcessName()
            }
            if (name.isNullOrEmpty()) {
                try {
                    val pid = Process.myPid()
                    val manager =
                        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    name = manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
                } catch (e: Exception) {
                    // the lookup failed: the package name is used below
                }
            }
            val result = if (name.isNullOrEmpty()) context.packageName else name
            sProcessName = result
            return result
        }

        /** True in the main process, whose name is the package name. */
        @JvmStatic
        fun isMainProcess(context: Context): Boolean {
            return context.packageName == getCurrentProcessName(context)
        }
    }
}
