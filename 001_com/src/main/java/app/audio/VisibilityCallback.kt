/*
 * Declares one callback that reports visibility with an optional media package and uid.
 */
package app.audio

interface VisibilityCallback {

    fun onVisibilityChanged(isVisible: Boolean, mediaPkgName: String?, uid: Int?)
}
