/*
 * Collects integer codes and string keys for messaging: status values, receiver and user kinds,
 * modify and official types, table names, read, receive and reversal flags, message types, and
 * queue, operator and map names. Nested interfaces group related codes, and their fields are
 * implicitly public static final. Several groups give different numbers to similarly named kinds.
 * For example, tjp is 5 in receiverType, TJP is 2 in TaskReceiverType and TJP_TAG is 3 in
 * UsersType, so a value only has meaning within its own group.
 */
package com.heytap.global.message.domain.constant;

public class MessageConstants {

    public interface status {
        /**
         * The codes skip 1: INIT is 0, and PREPARED through FINISHED run from 2 to 7.
         */
        int INIT = 0;
        int PREPARED = 2;
        int NO_GET_RECEIVER = 3;
        int GETTING_RECEIVER = 4;
        int GETTED_RECEIVER = 5;
        int SENDING = 6;
        int FINISHED = 7;
    }

    public static final String SDK_MESSAGE_SEND_QUEUE = "sdk_message";

    public static final String SDK_OFFICIAL_MESSAGE_SEND_QUEUE = "official_message";

    public interface receiverType {
        int official = 1;
        int single = 2;
        int group = 3;
        int all = 4;
        int tjp = 5;
    }

    public interface TaskReceiverType {
        int ACCOUNT_ID = 1;
        int TJP = 2;
    }

    public interface DataIsFinish {
        int NO = 0;
        int YES = 1;
    }

    public interface UsersType {
        int SINGLE_USERID = 1;
        int OFFICIAL = 2;
        int TJP_TAG = 3;
    }

    /**
     * Uses the same numbers 1 to 3 as ModifyTypeEnum, whose second constant is named DELETE rather
     * than REMOVE.
     */
    public interface modifyType {
        int ADD = 1;
        int REMOVE = 2;
        int UN_AUTH = 3;
    }

    public interface officialType {
        int GAME_OFFICIAL = 1;
        int PLATFORM_OFFICIAL = 2;
        int CUSTOMER_SPIRIT = 3;
    }

    public interface table {
        String OFFICIAL_MESSAGE_RELATION = "official_message_relation";
        String USER_MESSAGE_RELATION = "user_message_relation";
    }

    /**
     * 已读状态
     */
    public static final int UN_READ = 0;
    public static final int READ = 1;

    /**
     * 接收类型
     */
    public static final int RECEIVE_TYPE_USER = 1;
    /**
     * Both this and TaskReceiverType.TJP are 2, while receiverType.tjp is 5.
     */
    public static final int RECEIVE_TYPE_TJP = 2;

    /**
     * 消息有效状态
     */
    public static final int VALID_STS = 1;

    /**
     * 是否反转
     */
    public static final int NO_REVERSE = 0;
    public static final int REVERSE = 1;

    /**
     * 消息类型
     */
    public static final int MSG_TYPE_TXT = 1;
    public static final int MSG_TYPE_TXT_BANNER = 2;
    public static final int MSG_TYPE_TXT_ICON = 3;

    public static final String VOU_NEW_TYPE = "voucher_message";

    public static final String COMMENT_REPLY_OPR = "portal-comment-reply";

    public static final String GLOBAL_MESSAGE_OPR = "portal-global-message";

    public static final String APK_MY_MSG_MAP = "APK_MY_MSG_MAP";

    public static final String GAME_MSG_ALERT_MAP = "SDK_GameMsgAlert_Map";

    public static final String USER_MSG_ALERT_MAP = "SDK_UserMsgAlert_Map";

    public static final String THREAD_COMMENT_REPLY = "community_comment";

    public static final String GAME_ACT_TYPE = "game_activity";

    public static final String GAME_MSG_TYPE = "game_message";

    public static final String GAME_BAG_TYPE = "game_giftbag";

    public static final String USER_MSG_TYPE = "user_message";

    /**
     * 60 * 60 * 24 = 86400, the number of seconds in one day.
     */
    public static int TIME_24_HOUR_SEC = 60 * 60 * 24;
}
