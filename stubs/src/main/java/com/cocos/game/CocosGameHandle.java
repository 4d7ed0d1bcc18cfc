package com.cocos.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

/**
 * Stand-in for the Cocos runtime SDK's game handle (the engine's side of one running game), which
 * no registry serves. No engine runs here: the handle's view is an empty layout, no game calls
 * its listeners, and a script cannot be run (runScript answers a failure).
 */
public interface CocosGameHandle {

    enum Permission {
        CAMERA, RECORD, USER_INFO, LOCATION, WRITE_PHOTOS_ALBUM
    }

    interface GameUserInfoHandle {
        void setUserInfo(Bundle userInfo);

        void success();

        void failure();
    }

    interface GameUserInfoListener {
        void queryUserInfo(GameUserInfoHandle userInfo);
    }

    interface GameAuthoritySettingHandle {
        void setPermission(Permission permission, boolean enabled);

        void finish();
    }

    interface GameOpenSettingDialogListener {
        void onSettingDialogOpen(GameAuthoritySettingHandle settingHandle, Map<Permission, Boolean> permissionStatus);

        void onPermissionChanged(Permission permission, boolean enabled);
    }

    interface GameAuthDialogHandle {
        void handleGamePermission(Permission permission, boolean granted);

        void handleSystemPermission(Permission permission, boolean granted);
    }

    interface GameQueryPermissionDialogListener {
        void onAuthDialogShow(GameAuthDialogHandle handle, Permission permission);
    }

    interface GameOpenSysPermTipDialogListener {
        void onAuthDialogShow(GameAuthDialogHandle handle, Permission permission);
    }

    interface GameLoadSubpackageHandle {
        void progress(long totalSize, long currentSize);

        void success();

        void failure(String error);
    }

    interface GameLoadSubpackageListener {
        void onLoadSubpackage(GameLoadSubpackageHandle handle, String subpackageRoot);
    }

    interface GamePreviewImageHandle {
        void success();

        void failure();
    }

    interface GamePreviewImageListener {
        void onPreviewImage(GamePreviewImageHandle handle, int current, ArrayList<String> urls);
    }

    interface GameChooseImageHandle {
        void success(ArrayList<String> paths);

        void failure();
    }

    interface GameChooseImageListenerV2 {
        void onChooseImage(GameChooseImageHandle handle, int maxCount);

        void onChooseImage(GameChooseImageHandle handle, Bundle options);
    }

    interface GameCustomCommandHandle {
        void success();

        void failure(String error);
    }

    interface GameCustomCommandListener {
        void onCallCustomCommand(GameCustomCommandHandle handle, Bundle commandInfo);
    }

    interface GameRunScriptListener {
        void onSuccess(String result, Bundle extData);

        void onFailure(Throwable e);
    }

    View getGameView();

    void setPreviewImageListener(GamePreviewImageListener listener);

    void setGameUserInfoListener(GameUserInfoListener listener);

    void setGameOpenSettingDialogListener(GameOpenSettingDialogListener listener);

    void setGameQueryPermissionDialogListener(GameQueryPermissionDialogListener listener);

    void setGameOpenSysPermTipDialogListener(GameOpenSysPermTipDialogListener listener);

    void setGameLoadSubpackageListener(GameLoadSubpackageListener listener);

    void setCustomCommandListener(GameCustomCommandListener listener);

    void runScript(String script, GameRunScriptListener listener);

    void onWindowFocusChanged(boolean hasFocus);

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
