/*
 * Opens the store's detail page for a package by sending a VIEW intent with a custom URI to the
 * installed market package.
 */
package com.nearme.jumper.appstore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.compat.PackageCompatHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Launcher implement of market.
 */
class MarketAppLauncher implements AppLauncher {

    /**
     * Any failure, such as no activity handling the intent, is caught and returned as false
     * instead of thrown.
     */
    private static boolean launchMarket(Context context, String packageName, HashMap<String, Object> extra) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(buildOapsUri(extra, packageName));
            intent.setPackage(PackageCompatHelper.resolveInstalledPackage(context,
                    "market"));
            // NEW_TASK lets the activity start from a non-Activity context such as the application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            return false;
        }

    }

    private static Uri buildOapsUri(HashMap<String, Object> extra, String packageName) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("oaps");
        builder.authority("mk");
        builder.path("dt");
        builder.appendQueryParameter("pkg", packageName);

        if (extra != null) {
            Iterator<Map.Entry<String, Object>> i = extra.entrySet().iterator();
            while (i != null && i.hasNext()) {
                Map.Entry<String, Object> e = i.next();
                if (e != null) {
                    builder.appendQueryParameter(e.getKey(), "" + e.getValue());
                }
            }
        }
        return Uri.parse(builder.toString());
    }


    @Override
    public boolean tryLaunch(Context context, String packageName) {
        // No extras are passed, so the URI carries only the package parameter.
        return launchMarket(context, packageName, null);
    }
}
