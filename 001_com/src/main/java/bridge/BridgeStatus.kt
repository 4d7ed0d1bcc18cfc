package bridge

/**
 * isNetworkAvailable defaults to isEnabled, so implementers only override it when network state
 * differs from the enabled flag.
 */
interface BridgeStatus {

    // 客户端内部通信开启
    fun isEnabled(): Boolean

    // 是否支持客户端内部通信
    fun isSupported(): Boolean

    // 网络是否已连接，默认与 isEnabled() 一致
    fun isNetworkAvailable(): Boolean = isEnabled()

}
