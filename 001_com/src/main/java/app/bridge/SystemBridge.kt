/*
 * Contract pairing a context support check with launching an activity intent.
 */
package app.bridge

import android.content.Context
import android.content.Intent

interface SystemBridge {

    fun isSupported(context: Context): Boolean

    fun startActivity(intent: Intent)
}
