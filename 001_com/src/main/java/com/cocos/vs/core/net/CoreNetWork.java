/*
 * Holds the service names that request bodies carry, plus one shared CoreApi client that is
 * created lazily. Each service name is JK_SERVICE_NAME followed by an "api.*" suffix. A caller
 * puts one of these names on a RequestBean with setService and then calls the matching method on
 * getCoreApi(); ErrorUploadIntentSer does this with UPLOAD_BEHAVIOR_ERROR. The constants are built
 * once, when the class initialises, so changing JK_SERVICE_NAME afterwards does not change them.
 */
package com.cocos.vs.core.net;

import platform.base.lib.core.net.api.CoreApi;
import platform.base.lib.core.net.ApiFactory;

/**
 *
 * 提供core module需要的api
 *
 */
public class CoreNetWork {
    /**
     * Shared client cache: it is null until getCoreApi runs the first time, and every caller then
     * gets the same instance back.
     */
    public static CoreApi mCoreApi;
    /**
     * The prefix is joined onto each constant below when the class loads, so the final constants
     * keep the value this field had at that moment.
     */
    public static String JK_SERVICE_NAME = "jeekegame.";

    /**
     * 登录
     */
    public static final String LOGIN = JK_SERVICE_NAME + "api.login";
    /**
     * 查询用户信息
     */
    public static final String QUER_USERINFO = JK_SERVICE_NAME + "api.queryuserinfo";
    /**
     * 常玩游戏列表
     */
    public static final String GET_OFTEN = JK_SERVICE_NAME + "api.queryoftengamelist";
    /**
     * 申请成为好友
     */
    public static final String APPLY_FRIDENDS = JK_SERVICE_NAME + "api.applyfriends";

    /**
     * 批量查询用户信息
     */
    public static final String QUERY_BATCHUSERLIST = JK_SERVICE_NAME + "api.querybatchuserlist";

    /**
     * 刷新在线人数
     */
    public static final String REFRESH_ONLINE_NUM = JK_SERVICE_NAME + "api.refreshonlinenum";
    /**
     * 上传位置信息
     */
    public static final String UPLOAD_GEOGRAPHIC = JK_SERVICE_NAME + "api.uploadgeographic";
    /**上传用户打开的其他游戏**/
    public static final String UPDATE_OTHER_GAME = JK_SERVICE_NAME + "api.recordplayedgame";
    /**获取游戏内广告**/
    public static final String GET_GAME_AD = JK_SERVICE_NAME + "api.adunitposition";
    /**修改用户信息**/
    public static final String MODIFY_USERINFO = JK_SERVICE_NAME + "api.modifyuserinfo";

    /**游戏礼物列表**/
    public static final String GAME_GIFT_LIST = JK_SERVICE_NAME + "api.gamegiftlist";
    /**礼物兑换码**/
    public static final String GIFT_REDEEMCODE = JK_SERVICE_NAME + "api.giftredeemcode";

    /**客服联系方式**/
    public static final String CUSTOMER_SERVICE_CONTACT = JK_SERVICE_NAME + "api.customerservicecontact";

    /**获取推荐游戏**/
    public static final String RECOMMEND_GAME_LIST = JK_SERVICE_NAME + "api.recommendgamelist";

    /**充值**/
    public static final String TRADE = JK_SERVICE_NAME + "api.trade";

    /**
     * Service name for the crash-log upload that ErrorUploadIntentSer sends.
     */
    public static final String UPLOAD_BEHAVIOR_ERROR = JK_SERVICE_NAME + "api.uploadbehaviorerror";

    /**
     * The service name is built the same way: the prefix followed by "api.upgrade".
     */
    public static final String UPGRADE = JK_SERVICE_NAME + "api.upgrade";
    /**
     * 检查广告位
     */
    public static final String CHECK_COCOSADUNIT = JK_SERVICE_NAME + "api.checkcocosadunit";
    /**
     * 上报广告展示成功
     */
    public static final String RECORD_SHOW_SUCCESSAD = JK_SERVICE_NAME + "api.recordshowsuccessad";
    /**
     * 广告id列表
     */
    public static final String ADMOB_POSITION_LIST = JK_SERVICE_NAME + "api.admobpositionlist";
    /**
     * 上报在线时长
     */
    public static final String RECORD_ONLINE_DURATION = JK_SERVICE_NAME + "api.recordonlineduration";
    /**
     * 交叉推广游戏列表
     */
    public static final String CROSS_SPREAD_GAME_LIST = JK_SERVICE_NAME + "api.crossspreadgamelist";
    /**
     * 校验购买订单
     */
    public static final String VERIFY_PURCHASE_DATA = JK_SERVICE_NAME + "api.verifypurchasedata";


    /**
     * Returns the cached client and asks ApiFactory to build it only when none exists yet. Because
     * the field is public, anything that sets it to null makes the next call build a new one.
     */
    public static CoreApi getCoreApi() {
        if (mCoreApi == null) {
            // CoreApi.class tells ApiFactory which interface to implement, and that interface
            // carries methods such as uploadBehaviorError.
            mCoreApi = ApiFactory.create(CoreApi.class);
        }
        return mCoreApi;
    }
}
