package app.callback3

/**
 * Implementations decide delivery; returnLastValue defaults to true when omitted.
 */
interface Callback<T> {
    /**
     * 添加一个回调
     * @param callback 回调
     * @param returnLastValue 是否返回最近一次的值
     */
    fun addCallback(callback: T, returnLastValue: Boolean = true)
    /**
     * 移除一个已经添加的回调
     * @param callback 回调
     */
    fun removeCallback(callback: T)
}
