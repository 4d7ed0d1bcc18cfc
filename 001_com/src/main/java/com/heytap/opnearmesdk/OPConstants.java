/*
 * Holds the bundle and intent keys shared with the account app, plus the package name and account
 * type, which XORUtils.encrypt builds with OPUtils.KEY when the class loads.
 */
package com.heytap.opnearmesdk;

import com.platform.usercenter.tools.algorithm.XORUtils;

public class OPConstants {
    /**
     * Encoded package name; OPUtils.isOPOS decodes it on each call, while OP_ACCOUNT_PACKAGE_NAME
     * holds the decoded form.
     */
    final static String ACCOUNT_PACKAGE_NAME_XOR8 = "";

    public static final String EXTRA_BROADCAST_ACTION_USERENTITY_KEY = "extra_user_entity";

    /**
     * ManagerCallback 回调信息中内容对应key
     */
    final static String VISIBILITY_CHANGE = "visibility";
    final static String MANAGER_CALLBACK_ACTIVITY_ACTION = "extra_activity_action";

    /**
     * 登陆后返回信息的对应Key
     */
    final static String USER_DATA_USERNAME = "username";
    final static String USER_DATA_OPLUS_TOKEN = "oplustoken";
    final static String USER_DATA_OP_TOKEN = "token";

    /**
     * OP账号参数对应key
     */
    final static String EXTRA_REQUEST_FROM = "extra_request_from";
    final static String EXTRA_PACKAGE_NAME = "extra_package_name";

    /**
     * Computed once at class load. OPUtils.KEY is a compile-time constant, so this needs no
     * OPUtils initialization first.
     */
    final static String OP_ACCOUNT_PACKAGE_NAME = XORUtils.encrypt(ACCOUNT_PACKAGE_NAME_XOR8, OPUtils.KEY);

    /**
     * OP账号类型
     */
    final static String OP_ACCOUNT_TYPE = XORUtils.encrypt("", OPUtils.KEY);
}
