/*
 * Offers optional enter and exit callbacks; both default to doing nothing.
 */
package bridge

/**
 * @description 页面生命周期解耦
 **/
interface ActivityHook {

    fun onEnter() {}

    fun onExit() {}

}
