package com.oplus.games.mygames.ui.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.heytap.games.client.module.statis.page.PageStatHelper;
import com.heytap.games.client.module.statis.page.StatPage;
import com.oplus.games.mygames.R;
import androidx.core.content.ContextCompat;

import com.nearme.permission.PermissionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of the My games screens: the layout's toolbar as the action bar, its title, the
 * page's track params and the runtime permissions a screen asks for.
 */
public class BaseActivity extends AppCompatActivity {

    /** The layout's {@code toolbar} view, null when the layout has none. */
    protected Toolbar toolbar;

    /** The permission group named in the go-to-settings dialog. */
    private String permissionGroupName;
    private String gotoSettingsTitle;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    protected void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    /**
     * The stat params that the opening page put on the intent (a copy the caller may change), or
     * null when there are none.
     */
    protected Map<String, String> parseIntentParams(Intent intent) {
        StatPage statPage = PageStatHelper.getPreStatActionFromIntent(intent);
        if (statPage == null || statPage.getStatMap() == null) {
            return null;
        }
        return new HashMap<>(statPage.getStatMap());
    }

    /** The stat event id of this page's start; null: the page reports none. */
    protected String getPageStartId() {
        return null;
    }

    /** The stat event id of this page's stop; null: the page reports none. */
    protected String getPageStopId() {
        return null;
    }

    public Map<String, String> getExtraParams() {
        return new HashMap<>();
    }

    protected void setPermissionGroupName(String groupName) {
        this.permissionGroupName = groupName;
    }

    protected void setGotoSettingsTitle(String title) {
        this.gotoSettingsTitle = title;
    }

    /**
     * True when every permission is granted; asks for nothing.
     */
    protected boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when every permission is granted; otherwise requests the missing ones, and the answer
     * comes to {@link #clearPendingPermissions()} or {@link #onPermissionDenied()}.
     */
    protected boolean checkAndRequestPermissions(String[] permissions) {
        return PermissionManager.getInstance().checkAndRequestPermissions(this, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allGranted = permissions.length > 0;
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            PermissionManager.getInstance().setPermissionDenied(this, permissions[i], !granted);
            allGranted &= granted;
        }
        if (allGranted) {
            clearPendingPermissions();
        } else {
            onPermissionDenied();
        }
    }

    /**
     * Called when every requested permission has been granted.
     */
    protected void clearPendingPermissions() {
    }

    /**
     * Called when a requested permission has been refused.
     */
    protected void onPermissionDenied() {
    }

    /**
     * Offers the app's page of the system settings, where a permission refused for good can still
     * be granted; cancelling closes the screen.
     */
    protected void showGotoSettingsDialog() {
        String groupLabel = null;
        if (permissionGroupName != null) {
            try {
                groupLabel = getPackageManager().getPermissionGroupInfo(permissionGroupName, 0)
                        .loadLabel(getPackageManager()).toString();
            } catch (PackageManager.NameNotFoundException e) {
                groupLabel = null;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(gotoSettingsTitle)
                .setMessage(groupLabel)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> finish())
                .show();
    }
}
