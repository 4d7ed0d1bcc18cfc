/*
 * Translates jump type names into numbers and into other names. getJumpType looks a name up in a
 * fixed table of five entries. jumpTypeTransform rewrites six known names and returns any other
 * input unchanged. THREAD_DETAIL and GAMES_THREAD hold two of the names that jumpTypeTransform
 * accepts, but only THREAD_DETAIL's value is also in the number table.
 */
package com.heytap.global.message.domain.constant;

import java.util.HashMap;
import java.util.Map;

public class JumpType {

    private static final Map<String, Integer> JUMP_TYPE = new HashMap<String, Integer>(){
        {
            put("GAME_CENTER_DETAIL_PAGE", 2);
            put("PLATE_MAIN_PAGE", 3);
            put("POST_DETAIL_PAGE", 4);
            put("H5_ACTIVE_PAGE", 5);
            put("CARD_PAGE", 12);
        }
    };

    /**
     * The key must be one of the five table names; for example, "CARD_PAGE" gives 12. A name
     * outside the table, such as "GAMES_THREAD", makes get return null, and unboxing that to int
     * throws NullPointerException.
     */
    public static int getJumpType(String key) {
        return JUMP_TYPE.get(key);
    }

    public static String THREAD_DETAIL = "POST_DETAIL_PAGE";

    public static String GAMES_THREAD = "GAMES_THREAD";

    public static String jumpTypeTransform(String sourceType) {
        String targetType;
        // A switch on a String throws NullPointerException when sourceType is null. For example,
        // "PLATE_MAIN_PAGE" becomes "BOARD_DETAIL", while "GAMES_THREAD" maps to itself.
        switch (sourceType) {
            // 卡片页
            case "CARD_PAGE":
                targetType = "PAGE";
                break;
            // 游戏首页
            case "GAME_CENTER_DETAIL_PAGE":
                targetType = "GAME_HOME";
                break;
            // 版块首页
            case "PLATE_MAIN_PAGE":
                targetType = "BOARD_DETAIL";
                break;
            // 帖子详情页
            case "POST_DETAIL_PAGE":
                targetType = "THREAD_DETAIL";
                break;
            // H5活动页面
            case "H5_ACTIVE_PAGE":
                targetType = "ACTIVITY_DETAIL";
                break;
            // 游戏帖子
            case "GAMES_THREAD":
                targetType = "GAMES_THREAD";
                break;
            // 未知类型原样返回
            default:
                targetType = sourceType;
        }
        return targetType;
    }
}
