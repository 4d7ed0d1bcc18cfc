package app.statistics.model

import properties.ScreenProperties

/**
 * An activity that names itself to the screen statistics; the others go by their class name.
 */
interface ScreenNamed {
    val screenName: String
    val screenProperties: ScreenProperties?
}
