/*
 * Names the kind of page a video plays on. Each constant has a stable int, which PlayerState
 * writes into a Parcel and reads back, and two sets of page names come from getPageName. getValue
 * and fromValue must stay inverse so a round trip restores the same constant.
 */
package com.heytap.miniplayer.video;

public enum VideoPageType {
    UNDEFINED(0),

    /**
     * @description 列表页
     */
    LIST(1),


    /**
     * @description 作品详情
     */
    DETAIL(2),

    /**
     * @description 大家都在看
     */
    RELATED_VIDEOS(3),


    /**
     * @description 沉浸式播放
     */
    FULLSCREEN(4),

    /**
     * @description 全屏相关视频
     */
    FULLSCREEN_RELATED(5),

    /**
     * @description 普通视频播放器
     */
    STANDARD(6),

    /**
     * @description 视频嗅探
     */
    WEB(7),

    /**
     * @description 推荐列表
     */
    RECOMMEND_LIST(8),

    /**
     * @description 搜索
     */
    SEARCH_PAGE(9),

    /**
     * @description 小视频
     */
    SMALL_VIDEO(10),

    /**
     * @description 主题详情页面
     */
    THEME_TOPIC(11),

    /**
     * @description 视频tab页面
     */
    VIDEO_TAB(12),

    /**
     * @description 视频沉浸页面
     */
    VIDEO_IMMERSE(13),
    ;

    /**
     * The ints follow declaration order 0–13, but fromValue lists them by hand; a new constant
     * needs a case there too, or it reads back as UNDEFINED.
     */
    private final int value;


    private VideoPageType(int value) {
        this.value = value;
    }


    /**
     * Unknown numbers, including negatives and values above 13, become UNDEFINED instead of
     * throwing.
     */
    public static VideoPageType fromValue(int value) {
        switch (value) {
            case 1:
                return LIST;
            case 2:
                return DETAIL;
            case 3:
                return RELATED_VIDEOS;
            case 4:
                return FULLSCREEN;
            case 5:
                return FULLSCREEN_RELATED;
            case 6:
                return STANDARD;
            case 7:
                return WEB;
            case 8:
                return RECOMMEND_LIST;
            case 9:
                return SEARCH_PAGE;
            case 10:
                return SMALL_VIDEO;
            case 11:
                return THEME_TOPIC;
            case 12:
                return VIDEO_TAB;
            case 13:
                return VIDEO_IMMERSE;
            case 0:
            default:
                return UNDEFINED;
        }
    }

    public int getValue() {
        return this.value;
    }


    /**
     * With analytic true, several pages share a name: LIST and RECOMMEND_LIST both give "list",
     * DETAIL and RELATED_VIDEOS give "detail", and FULLSCREEN and FULLSCREEN_RELATED give
     * "fullscreen". STANDARD, WEB, SMALL_VIDEO, THEME_TOPIC, VIDEO_TAB and VIDEO_IMMERSE ignore
     * the flag, and UNDEFINED gives "unknown".
     */
    public String getPageName(boolean analytic) {
        switch (this) {
            case RECOMMEND_LIST:
                return analytic ? "list" : "listPage";
            case LIST:
                return analytic ? "list" : "listPage";
            case SEARCH_PAGE:
                return analytic ? "search" : "searchPage";
            case DETAIL:
                return analytic ? "detail" : "detailPage";
            case RELATED_VIDEOS:
                return analytic ? "detail" : "relatedPage";
            case FULLSCREEN:
                return analytic ? "fullscreen" : "fullscreen";
            case FULLSCREEN_RELATED:
                return analytic ? "fullscreen" : "fullscreen-related";
            case STANDARD:
                return "standard";
            case WEB:
                return "web";
            case SMALL_VIDEO:
                return "smallVideo";
            case THEME_TOPIC:
                return "topic";
            case VIDEO_TAB:
                return "videoTab";
            case VIDEO_IMMERSE:
                return "immersePage";
            default:
                return "unknown";
        }
    }
}
