package sdk.core.base.common.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks the user for runtime permissions on behalf of a screen: the permissions already granted
 * go straight to onGranted; otherwise the system asks, and the screen hands the answer back
 * through onRequestPermissionsResult.
 */
public class PermissionManager {
    public static final int REQUEST_CODE = 0x0C0C;

    private final Activity activity;
    private String[] permissions = new String[0];
    private Action<List<String>> grantedAction;
    private Action<List<String>> deniedAction;

    public interface Action<T> {
        void onAction(T data);
    }

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager permissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionManager onGranted(Action<List<String>> action) {
        this.grantedAction = action;
        return this;
    }

    public PermissionManager onDenied(Action<List<String>> action) {
        this.deniedAction = action;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (grantedAction != null) {
                grantedAction.onAction(Arrays.asList(permissions));
            }
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            if (grantedAction != null) {
                grantedAction.onAction(Arrays.asList(this.permissions));
            }
        } else if (deniedAction != null) {
            deniedAction.onAction(denied);
        }
    }
}
