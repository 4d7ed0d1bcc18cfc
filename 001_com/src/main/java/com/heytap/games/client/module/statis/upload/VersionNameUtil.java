/*
 * Builds the app's version name from the installed package's versionName and inserts the string
 * resource compile_info after its first underscore-separated part. The result is kept in a static
 * field for later calls.
 */
package com.heytap.games.client.module.statis.upload;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.text.TextUtils;

import com.nearme.ComponentManager;
import com.nearme.common.util.AppUtil;

public class VersionNameUtil {

    private static String TAG = "VersionNameUtil";

    private static String cachedVersionName;

    public static String getVersionName() {

        // A non-empty cached value is returned without locking. An empty result from a failed
        // lookup is not reused, so the next call tries again.
        if (!TextUtils.isEmpty(cachedVersionName)) {
            return cachedVersionName;
        }

        synchronized (VersionNameUtil.class) {

            String versionName = "";

            Context context = AppUtil.getAppContext();
            try {
                PackageInfo packageInfo =
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

                // Assigned before the resource lookup, so if compile_info is missing and getString
                // throws, the plain versionName is still cached.
                versionName = packageInfo.versionName;

                Resources resources = context.getResources();
                int iCompileInfo =
                        resources.getIdentifier("compile_info", "string", context.getPackageName());
                String compileInfo = resources.getString(iCompileInfo);

                if (!TextUtils.isEmpty(compileInfo) && !TextUtils.isEmpty(versionName)) {
                    // Example: versionName "1.2.0_abc" with compileInfo "b7" gives "1.2.0_b7_abc".
                    // With compileInfo "_b7" the result is the same, because its own leading
                    // underscore is used instead of an added one.
                    String items[] = versionName.split("_");
                    int length = items.length;
                    // split drops trailing empty parts, so a name such as "___" gives no items and
                    // is cached unchanged.
                    if (length > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        if (compileInfo.startsWith("_")) {
                            stringBuilder.append(items[0]);
                            stringBuilder.append(compileInfo);
                        } else {
                            stringBuilder.append(items[0]);
                            stringBuilder.append("_");
                            stringBuilder.append(compileInfo);
                        }
                        for (int i = 1; i < length; i++) {
                            stringBuilder.append("_");
                            stringBuilder.append(items[i]);
                        }
                        versionName = stringBuilder.toString();
                    }
                }
            } catch (Throwable throwable) {
                ComponentManager.getInstance().getLogService().d(TAG, throwable.toString());
            }

            cachedVersionName = versionName;

            return cachedVersionName;
        }
    }
}
