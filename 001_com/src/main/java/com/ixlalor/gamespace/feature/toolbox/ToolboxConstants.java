/*
 * Holds shared string constants: package names of messenger apps offered for quick reply, which
 * initQuickReply in ToolListProvider chooses between, the screen recorder's package name, and
 * "tool."-prefixed keys that identify individual toolbox tools.
 */
package com.ixlalor.gamespace.feature.toolbox;

public class ToolboxConstants {
    // for float keyboard messengers
    public final static String WECHAT_PACKAGE = "com.tencent.mm";
    public final static String QQ_PACKAGE = "com.tencent.mobileqq";
    public final static String INSTAGRAM_PACKAGE = "com.instagram.android";
    public final static String WHATSAPP_PACKAGE = "com.whatsapp";
    public final static String TELEGRAM_PACKAGE = "org.telegram.messenger";
    // for toolbox tools
    public final static String SCREEN_RECORD_PACKAGE = "com.ixlalor.screenrecord";
    public final static String NOTIFY_WAY_KEY = "tool.notify_way";
    public final static String FNATIC_MODE_KEY  = "tool.fnatic_mode";
    public final static String SETTINGS_KEY = "tool.settings";
    public final static String DATA_USAGE_KEY = "tool.data_usage";
    public final static String MIS_TOUCH_KEY = "tool.mis_touch";
    public final static String BACK_RECORD_KEY = "tool.back_record";
}
