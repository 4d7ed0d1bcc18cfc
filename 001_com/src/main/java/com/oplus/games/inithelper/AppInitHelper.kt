package com.oplus.games.inithelper

import android.app.Application
import android.content.res.Configuration

/**
 * Runs the app's init work on application create and passes configuration changes on; the
 * caller says whether it runs in the main process.
 */
interface AppInitHelper {

    fun onCreate(app: Application, isMainProcess: Boolean)

    fun onConfigurationChanged(app: Application, isMainProcess: Boolean, newConfig: Configuration)
}
