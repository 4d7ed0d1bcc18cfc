package vs.sdk.core.runtime;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.cocos.game.CocosGameHandle;
import com.cocos.lib.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game's permission settings: one switch per permission that the game asked for; turning a
 * switch tells the game's setting handle.
 */
public class GamePermissionDialog extends Dialog {
    private final CocosGameHandle.GameAuthoritySettingHandle settingHandle;
    private final Map<CocosGameHandle.Permission, Switch> switches = new LinkedHashMap<>();
    private final LinearLayout content;

    public GamePermissionDialog(Activity activity, CocosGameHandle.GameAuthoritySettingHandle settingHandle) {
        super(activity);
        this.settingHandle = settingHandle;
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.game_dlg_auth_title);
        setContentView(content);
    }

    public void setPermissions(Map<CocosGameHandle.Permission, Boolean> permissionStatus) {
        content.removeAllViews();
        switches.clear();
        for (Map.Entry<CocosGameHandle.Permission, Boolean> entry : permissionStatus.entrySet()) {
            final CocosGameHandle.Permission permission = entry.getKey();
            Switch view = new Switch(getContext());
            view.setText(getName(permission));
            view.setChecked(Boolean.TRUE.equals(entry.getValue()));
            view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    settingHandle.setPermission(permission, isChecked);
                }
            });
            switches.put(permission, view);
            content.addView(view);
        }
    }

    public void updatePermission(CocosGameHandle.Permission permission, boolean enabled) {
        Switch view = switches.get(permission);
        if (view != null) {
            view.setChecked(enabled);
        }
    }

    private int getName(CocosGameHandle.Permission permission) {
        switch (permission) {
        case CAMERA:
            return R.string.permission_camera;
        case RECORD:
            return R.string.permission_record;
        case LOCATION:
            return R.string.permission_location;
        case WRITE_PHOTOS_ALBUM:
            return R.string.permission_write_photos_album;
        default:
            return R.string.permission_userinfo;
        }
    }
}
