package com.nearme.jumper.appstore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class BrowserAppLauncher implements AppLauncher {

    @Override
    public boolean tryLaunch(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
