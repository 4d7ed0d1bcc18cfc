/*
 * Maps a caller's uid and pid to a package name. It first asks PackageManager for the uid's
 * packages and accepts the answer only when there is exactly one. Otherwise it searches the
 * running app processes for the pid. An empty string means there was no context or no match.
 */
package prinodor.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.oplus.epona.Epona;
import log.Logger;

import java.util.List;

public class PackageNameResolver {
    private static final String TAG = "Epona->PackageUtils";

    public static String resolvePackageName(int uid, int pid) {
        Context context = Epona.getContext();
        if (context == null) {
            return "";
        }
        PackageManager pm = context.getPackageManager();
        String[] packageNameArray = pm.getPackagesForUid(uid);
        // A null array or a shared uid with several packages is ambiguous, so the pid decides
        // instead.
        if (packageNameArray != null && packageNameArray.length == 1) {
            return packageNameArray[0];
        }
        // fall back to the running process with the given pid
        return findProcessName(context, pid);
    }

    private static String findProcessName(Context context, int pid) {
        String processName = "";
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningApps = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
                // A failure on one entry is logged and the scan moves on to the next process. The
                // first pid match stops the scan.
                try {
                    if (proInfo.pid == pid) {
                        processName = extractProcessName(proInfo);
                        break;
                    }
                } catch (Exception e) {
                    Logger.warn(TAG, "get processName form running app processes exception %s", e.getMessage());
                }
            }
        }
        return processName;
    }

    /**
     * Prefers the first entry of pkgList. Without one, it strips the process suffix, so
     * com.example.app:remote becomes com.example.app.
     */
    private static String extractProcessName(ActivityManager.RunningAppProcessInfo appProInfo) {
        String processName;
        if (appProInfo.pkgList == null || appProInfo.pkgList.length == 0) {
            processName = appProInfo.processName;
            if (processName.contains(":")) {
                processName = processName.substring(0, processName.indexOf(":"));
            }
        } else {
            processName = appProInfo.pkgList[0];
        }
        return processName;
    }
}
