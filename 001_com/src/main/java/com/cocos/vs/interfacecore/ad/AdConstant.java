/*
 * Holds ad configuration in mutable static fields and maps ad-platform error codes to this
 * module's own codes and Chinese messages. Load errors and show errors use separate tables because
 * the same platform code means different things in each. For example, platform code 1 becomes
 * 1003, an invalid request, when loading, but becomes 1006, an ad already used, when showing.
 */
package com.cocos.vs.interfacecore.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告类型以及错误码相关定义
 */
public class AdConstant {
    //AdMob的APPID
    public static String admobAppId = "";

    //广告平台广告ID
    public static List<String> bannerAdPositions = new ArrayList<>();
    public static List<String> interstitialAdPositions = new ArrayList<>();
    public static List<String> videoAdPositions = new ArrayList<>();
    public static List<String> nativeAdPositions = new ArrayList<>();

    //广告类型
    public static final int AD_BANNER = 1; //横幅
    public static final int AD_INTERSTITIAL = 2; //插屏
    public static final int AD_VIDEO = 3;  //激励视频

    public static final int AD_ALL = 9; //所有的广告

    //常见的错误代码
    public static final int ERROR_CODE_REQUEST_ERROR = 1001; // 请求错误
    public static final int ERROR_CODE_INTERNAL_ERROR = 1002; //内部错误
    public static final int ERROR_CODE_INVALID_REQUEST = 1003; //广告请求无效
    public static final int ERROR_CODE_NETWORK_ERROR = 1004;//由于网络连接问题
    public static final int ERROR_CODE_NO_FILL = 1005;//广告请求成功，但由于缺少广告资源，未返回广告
    public static final int ERROR_CODE_AD_REUSED = 1006; //广告已使用
    public static final int ERROR_CODE_NOT_READY = 1007;//广告尚未加载
    public static final int ERROR_CODE_APP_NOT_FOREGROUND = 1008; //应用未在前台运行时

    //获取加载广告错误码（参数为广告平台返回的错误码）
    public static int getLoadErrorCode(int type) {
        // Platform codes 0 to 3 map to 1002, 1003, 1004 and 1005. For example, a load failure with
        // code 3 returns ERROR_CODE_NO_FILL, which is 1005.
        switch (type) {
            case 0:
                return ERROR_CODE_INTERNAL_ERROR;
            case 1:
                return ERROR_CODE_INVALID_REQUEST;
            case 2:
                return ERROR_CODE_NETWORK_ERROR;
            case 3:
                return ERROR_CODE_NO_FILL;
        }

        // Any other code, negative ones included, yields 0, a value that matches no ERROR_CODE
        // constant.
        return 0;
    }

    //获取加载广告错误信息
    public static String getLoadErrorMessage(int type) {
        switch (type) {
            case 0:
                return "内部出现问题；例如，收到广告服务器的无效响应";
            case 1:
                return "广告请求无效；例如，广告单元 ID 不正确";
            case 2:
                return "由于网络连接问题，广告请求失败";
            case 3:
                return "广告请求成功，但由于缺少广告资源，未返回广告";
        }

        // Unmapped codes give an empty string, matching the 0 returned by getLoadErrorCode for the
        // same input.
        return "";
    }

    //获取展示广告错误码（参数为广告平台返回的错误码）
    public static int getShowErrorCode(int type) {
        // Show codes 0 to 3 map to 1002, 1006, 1007 and 1008. Neither mapper ever returns
        // ERROR_CODE_REQUEST_ERROR, which is 1001.
        switch (type) {
            case 0:
                return ERROR_CODE_INTERNAL_ERROR;
            case 1:
                return ERROR_CODE_AD_REUSED;
            case 2:
                return ERROR_CODE_NOT_READY;
            case 3:
                return ERROR_CODE_APP_NOT_FOREGROUND;
        }

        // Unmapped show codes also return 0, and the paired message method returns an empty string
        // for them.
        return 0;
    }

    //获取展示广告错误信息
    public static String getShowErrorMessage(int type) {
        switch (type) {
            case 0:
                return "内部出现问题";
            case 1:
                return "激励广告已展示";
            case 2:
                return "广告尚未成功加载";
            case 3:
                return "应用未在前台运行时，广告无法展示";
        }

        return "";
    }


    //广告统计状态
    public static final int AD_STATISTICS_LOADING = 0;
    public static final int AD_STATISTICS_SUCCESS = 1;
    public static final int AD_STATISTICS_FAIL = 2;
}
