/*
 * Package names, an index key with default 1 and string flags; each value also appears under the
 * same name in GamespaceConstants, where ShareIndexKeys corresponds to IndexKeys.
 */
package app.gamespace;

public class ShareTargetConstants {

    public static final String QUICK_REPLY_IM_LIST_KEY = "op_quickreply_im_list";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    public static final String TELEGRAM_PACKAGE = "org.telegram.messenger";

    public interface ShareIndexKeys {
        public static final String INDEX_KEY = "index";
        public static final int DEFAULT_INDEX = 1;
    }

    /**
     * Compare these String flags with equals.
     */
    public static final String FLAG_ON = "1";
    public static final String FLAG_OFF = "0";
    public static final String TYPE_WEB = "web";

}
