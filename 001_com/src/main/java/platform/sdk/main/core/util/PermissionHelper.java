package platform.sdk.main.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's permissions (storage read and write, as the instant games' screens ask for):
 * whether any is still missing, and asking for the missing ones.
 */
public class PermissionHelper {
    public static final int REQUEST_CODE = 1001;
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static String[] missing(Activity activity) {
        List<String> list = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list.toArray(new String[0]);
    }

    public static boolean shouldRequest(Activity activity) {
        return missing(activity).length > 0;
    }

    public static void request(Activity activity) {
        activity.requestPermissions(missing(activity), REQUEST_CODE);
    }
}
