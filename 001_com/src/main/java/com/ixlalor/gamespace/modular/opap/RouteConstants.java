/*
 * Module names and route paths. RouteDispatcher matches incoming URI paths against mainHomePath,
 * toolkitDataPath and toolkitMomentsPath, ignoring case; the other paths are not dispatched there.
 */
package com.ixlalor.gamespace.modular.opap;

/**
 * 常量。
 */

public class RouteConstants {

    public static final String opapModule = "opap";
    public static final String gamesModule = "games";

    public static final String threadDataPath = "/thread/dt";
    /** epic 游戏页面 */
    public static final String epicGamePath = "/epic/game";
    /** cocos 游戏页面 */
    public static final String cocosGamePath = "/cocos/game";
    public static final String webHomePath = "/web/home";
    /** 主页 */
    public static final String mainHomePath = "/main/home";
    /** 数据上报 */
    public static final String toolkitDataPath = "/toolkit/data";
    /** moments */
    public static final String toolkitMomentsPath = "/toolkit/moments";
    /** 卡片 */
    public static final String cardBasicPath = "/card/basic";
}
