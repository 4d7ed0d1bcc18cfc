package com.oplus.games.toolboxnetwork

import com.google.gson.Gson
import com.heytap.cdo.card.domain.dto.ViewLayerWrapDto
import com.heytap.cdo.card.domain.dto.toolbox.GameToolboxCardDto
import com.heytap.cdo.component.annotation.RouterService
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.games.explore.remote.DomainApiProxy
import toolbox.DataCallback
import toolbox.ToolboxDataService

/**
 * 工具箱模块网络服务实现类
 * <p>
 * 提供工具箱模块的网络请求服务，包括：
 * - 获取社区卡片数据（getCommunityCardsData）
 * - 获取工具箱推荐应用数据（getToolboxRecAppData）
 * <p>
 * 通过 @RouterService 注解注册为 [ToolboxDataService] 的实现
 */
@RouterService(interfaces = [ToolboxDataService::class])
class ToolboxNetworkService : ToolboxDataService {

    /**
     * 获取社区卡片数据
     * <p>
     * 成功时将第一张卡片（若为工具箱卡片）序列化为 JSON 返回，无卡片时返回 null
     *
     * @param pkgName 应用包名
     * @param callback 数据回调，成功时返回数据，失败时返回错误信息
     */
    override fun getCommunityCardsData(pkgName: String, callback: DataCallback<String>) {
        // 请求第 0 页，每页 10 条
        DomainApiProxy.getViewLayer(pkgName, 0, 10, object : TransactionEndListener<ResponseDto<ViewLayerWrapDto>> {
            override fun onTransactionSuccess(
                type: Int,
                id: Int,
                status: Int,
                result: ResponseDto<ViewLayerWrapDto>?
            ) {
                // A non-success code or a null result is reported through onFailed.
                if (result?.code == ResponseCodeEnum.SUCCESS.code) {
                    val wrapperDto = result.data
                    val cards = wrapperDto?.cards
                    // Only the first card is examined; an empty or missing list counts the same as
                    // no card.
                    val card = cards?.getOrNull(0)
                    if (card == null) {
                        callback.onSuccess(null)
                        return
                    }
                    // A first card of any other type is treated the same as no card.
                    if (card is GameToolboxCardDto) {
                        // A new Gson is built per call, serializing the card's fields with default
                        // settings.
                        val value = Gson().toJson(card)
                        callback.onSuccess(value)
                    } else {
                        callback.onSuccess(null)
                    }
                } else {
                    callback.onFailed(status, result ?: "empty response")
                }
            }

            override fun onTransactionFailed(type: Int, id: Int, status: Int, result: Any?) {
                // A failure with a null result is reported with a generic message.
                if (result != null) {
                    callback.onFailed(status, result)
                } else {
                    callback.onFailed(status, "transaction failed")
                }
            }
        })
    }

    /**
     * 获取工具箱推荐应用数据
     *
     * @param pkgName 包名
     */
    override fun getToolboxRecAppData(pkgName: String) {
        // Only reports the package; nothing is returned to the caller.
        DomainApiProxy.reportPlayingPackage(pkgName)
    }
}
