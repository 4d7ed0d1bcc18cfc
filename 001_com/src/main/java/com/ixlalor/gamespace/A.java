/*
 * Static @Exported entry points: two availability checks that answer false for any context, a jump
 * that sends a route through CdoRouter, and a pass-through to AccountUpdateHelper that shows the
 * account-update dialog when needed.
 */
package com.ixlalor.gamespace;

import android.content.Context;

import com.ixlalor.gamespace.manager.AccountUpdateHelper;
import com.oplus.games.core.cdorouter.CdoRouter;

import h5.JumpParams;

import j6.Exported;

import java.util.HashMap;

@Exported
public class A {

    @Exported
    public static boolean isEpicGamesAvailable(Context context) {
        return false;
    }

    @Exported
    public static boolean isCocosAvailable(Context context) {
        return false;
    }

    @Exported
    public static void jump(Context context, String route, String pageNum) {

        JumpParams jumpParams = null;
        if (pageNum != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("page_num", pageNum);
            // The only entry in the params map is the page number under the key page_num; every
            // other JumpParams argument is null or zero.
            jumpParams = new JumpParams(params, null,null,null,0,null,0, 0);
        }

        // Routing happens whether or not pageNum is null; the route carries the page number
        // when one is given.
        CdoRouter.INSTANCE.route(context, route, jumpParams);

    }


    @Exported
    public static boolean showAccountUpdateDialog(Context context) {
        return AccountUpdateHelper.showUpdateDialogIfNeeded(context);
    }

}
