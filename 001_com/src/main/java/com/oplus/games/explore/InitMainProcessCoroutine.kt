/*
 * Suspend init step for the main process with two independent stages, each wrapped in its own
 * ApplicationInitMain.runSafely call: Firebase setup first, then emoji installation. The scope
 * argument is not used. Firebase is only touched while SharedPrefUtil reports that the first
 * statement has not been shown yet.
 */
package com.oplus.games.explore

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oplus.games.core.SharedPrefUtil
import com.oplus.games.emoji.EmojiProvider
import com.vanniktech.emoji.EmojiManager
import log.Logger
import app.bridge.DebugFlags
import kotlinx.coroutines.CoroutineScope

/**
 * Main-process init step. Sets up Firebase, with analytics and crash collection
 * switched on or off by [DebugFlags], then installs the emoji provider.
 */
internal class InitMainProcessCoroutine(private val context: Context) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ApplicationInitMain.runSafely {
            if (!SharedPrefUtil.isFirstStatementShown(context)) {
                // Both branches initialize Firebase the same way; the flag only decides whether
                // analytics and Crashlytics collection are switched on or off.
                if (!DebugFlags.isCollectionAllowed()) {
                    FirebaseApp.initializeApp(context)
                    FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false)
                    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
                } else {
                    FirebaseApp.initializeApp(context)
                    FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true)
                    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
                }
            }
        }

        ApplicationInitMain.runSafely {
            // Times the install so that the log reports its cost, e.g. a start of 1000 and an end
            // of 1042 logs 42 ms.
            val startTime = System.currentTimeMillis()
            EmojiManager.install(EmojiProvider(ApplicationInitMain.getApplication()))
            Logger.d(
                "ApplicationInitMain",
                "Install emoji costs ${System.currentTimeMillis() - startTime} ms."
            )
        }
    }
}
