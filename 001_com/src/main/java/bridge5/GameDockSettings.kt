/*
 * Declares a contract for querying game dock settings, several of them looked up by an Int
 * position or type.
 */
package bridge5

/**
 * 游戏侧边栏设置接口。
 */
interface GameDockSettings {

    fun isDockEnabled(): Boolean

    fun dockLabel(): String

    fun dockCount(): Int

    /**
     * The only member returning Unit; every other member returns a Boolean, String or Int.
     */
    fun setDockPosition(position: Int)

    fun dockOffset(position: Int): Int

    fun isDockVisible(): Boolean

    fun dockSize(): Int

    fun iconFor(type: Int): Int

    fun dockState(): Int

    fun dockItemAt(position: Int): Int

    fun isAutoHide(): Boolean

    fun slotFor(position: Int): Int

    fun limitFor(type: Int): Int

}
