/*
 * Gives any Activity a screen name and optional properties, preferring ScreenNamed's values when
 * implemented.
 */
package app.statistics

import android.app.Activity
import app.statistics.model.ScreenNamed
import properties.ScreenProperties

/**
 * Otherwise falls back to the fully qualified class name.
 */
val Activity.name: String
    get() = if (this is ScreenNamed) this.screenName else javaClass.name

val Activity.screenProperties: ScreenProperties?
    get() = (this as? ScreenNamed)?.screenProperties
