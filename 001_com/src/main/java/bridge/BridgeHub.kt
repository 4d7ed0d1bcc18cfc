package bridge

/**
 * @description 客户端内部通信接口
 **/
interface BridgeHub : BridgeReader, BridgeWriter, BridgeListener
