package app.bridge

interface KeepScreenOnController {

    fun isKeepScreenOn(): Boolean

    fun wakeScreen()
}
