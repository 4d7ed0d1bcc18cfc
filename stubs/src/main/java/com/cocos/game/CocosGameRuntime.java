package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cocos runtime SDK's runtime (the game engine, which no registry serves). It
 * does the package work that the game screen asks for: a game's package is downloaded from its
 * url (one already on the device, a file or folder, is taken as it is), installed by copying it
 * under the runtime's folder
 * (games/appId/version), checked by looking for that folder, and removed by deleting it. The core
 * is built in (no dynamic core). runGame hands back a handle whose view is an empty layout: no
 * engine is loaded, so no game is run or rendered. Results of a download arrive on the main
 * thread; all other listeners are called at once.
 */
public class CocosGameRuntime {
    private static final String TAG = "CocosGameRuntime";

    public interface RuntimeInitializeListener {
        void onSuccess(CocosGameRuntime runtime);

        void onFailure(Throwable e);
    }

    public interface PackageCheckVersionListener {
        void onCheckVersionStart(Bundle versionInfo);

        void onSuccess();

        void onFailure(Throwable e);
    }

    public interface PackageDownloadListener {
        void onDownloadStart();

        void onDownloadProgress(long totalSize, long currentDownloadSize);

        void onDownloadRetry(int retryCount);

        void onSuccess(String filePath);

        void onFailure(Throwable e);
    }

    public interface PackageInstallListener {
        void onInstallStart();

        void onSuccess();

        void onFailure(Throwable e);
    }

    public interface CoreRemoveListener {
        void onRemoveStart(String versionName);

        void onRemoveFinish(String versionName);

        void onSuccess(String[] versionNames);

        void onFailure(Throwable e);
    }

    public interface GameRemoveListener {
        void onRemoveStart(String packageName, String versionName);

        void onRemoveFinish(String packageName, String versionName);

        void onSuccess(String[] appIds);

        void onFailure(Throwable e);
    }

    public interface GameRunListener {
        void onSuccess();

        void onFailure(Throwable e);

        void onGameHandleCreated(CocosGameHandle gameHandle);
    }

    public interface GameExitListener {
        void onSuccess();

        void onFailure(Throwable e);
    }

    public interface GameQueryExitListener {
        void onQueryExit(String packageName, String extData);
    }

    private final File root;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean gameRequestCanceled;
    private GameQueryExitListener queryExitListener;

    CocosGameRuntime(File root, Bundle options) {
        this.root = root;
    }

    public boolean isCoreDynamic() {
        return false;
    }

    public void setGameQueryExitListener(GameQueryExitListener listener) {
        queryExitListener = listener;
    }

    public void checkCoreVersion(Bundle packageInfo, PackageCheckVersionListener listener) {
        listener.onCheckVersionStart(packageInfo);
        listener.onFailure(new UnsupportedOperationException("no dynamic core"));
    }

    public void installCorePackage(Bundle packageInfo, PackageInstallListener listener) {
        listener.onInstallStart();
        listener.onSuccess();
    }

    public void removeCoreList(String[] versions, CoreRemoveListener listener) {
        for (String version : versions) {
            listener.onRemoveStart(version);
            listener.onRemoveFinish(version);
        }
        listener.onSuccess(versions);
    }

    public void cancelCorePackageRequest() {
    }

    private File gameDir(String appId, String version) {
        return new File(root, "games" + File.separator + appId + File.separator + version);
    }

    public void checkGameVersion(Bundle packageInfo, PackageCheckVersionListener listener) {
        listener.onCheckVersionStart(packageInfo);
        File dir = gameDir(packageInfo.getString("rt_game_package_app_id"), packageInfo.getString("rt_game_package_version"));
        String[] files = dir.list();
        if (files != null && files.length > 0) {
            listener.onSuccess();
        } else {
            listener.onFailure(new FileNotFoundException("game not installed: " + dir));
        }
    }

    public void downloadGamePackage(final Bundle packageInfo, final PackageDownloadListener listener) {
        gameRequestCanceled = false;
        final String url = packageInfo.getString("rt_game_package_url", "");
        final File target = new File(root, "download" + File.separator
                + packageInfo.getString("rt_game_package_app_id") + "_" + packageInfo.getString("rt_game_package_version"));
        listener.onDownloadStart();
        final File local = new File(url);
        if (local.exists()) {
            // A package already on this device (the loading screen's download) is taken as it is.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(local.getAbsolutePath());
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    target.getParentFile().mkdirs();
                    URLConnection connection = new URL(url).openConnection();
                    final long total = connection.getContentLength();
                    long done = 0;
                    try (InputStream input = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = input.read(buffer)) != -1) {
                            if (gameRequestCanceled) {
                                throw new IOException("canceled");
                            }
                            out.write(buffer, 0, n);
                            done += n;
                            final long current = done;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloadProgress(total, current);
                                }
                            });
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(target.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    target.delete();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    public void cancelGamePackageRequest() {
        gameRequestCanceled = true;
    }

    public void installGamePackage(Bundle packageInfo, PackageInstallListener listener) {
        listener.onInstallStart();
        File source = new File(packageInfo.getString("rt_game_package_path", ""));
        String subRoot = packageInfo.getString("rt_game_package_subpackage_root");
        File dir = gameDir(packageInfo.getString("rt_game_package_app_id"), packageInfo.getString("rt_game_package_version"));
        try {
            if (!source.exists()) {
                throw new FileNotFoundException(source.getPath());
            }
            copy(source, new File(dir, subRoot == null ? source.getName() : subRoot + File.separator + source.getName()));
        } catch (IOException e) {
            listener.onFailure(e);
            return;
        }
        listener.onSuccess();
    }

    private static void copy(File source, File target) throws IOException {
        File[] children = source.listFiles();
        if (children != null) {
            target.mkdirs();
            for (File child : children) {
                copy(child, new File(target, child.getName()));
            }
            return;
        }
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    public void removeGameList(String[] appIds, GameRemoveListener listener) {
        List<String> removed = new ArrayList<>();
        for (String appId : appIds) {
            listener.onRemoveStart(appId, null);
            if (delete(new File(root, "games" + File.separator + appId))) {
                removed.add(appId);
            }
            listener.onRemoveFinish(appId, null);
        }
        listener.onSuccess(removed.toArray(new String[0]));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return !file.exists() || file.delete();
    }

    public void runGame(Activity activity, String appId, Bundle runOptions, GameRunListener listener) {
        Log.i(TAG, "run " + appId + ": no engine here, the game is not run");
        listener.onGameHandleCreated(new Handle(activity));
        listener.onSuccess();
    }

    public void exitGame(String appId, GameExitListener listener) {
        listener.onSuccess();
    }

    /** The handle of a game that no engine runs: it keeps the screen's listeners and an empty view. */
    static final class Handle implements CocosGameHandle {
        private final RelativeLayout view;

        Handle(Activity activity) {
            view = new RelativeLayout(activity);
        }

        @Override
        public View getGameView() {
            return view;
        }

        @Override
        public void setPreviewImageListener(GamePreviewImageListener listener) {
        }

        @Override
        public void setGameUserInfoListener(GameUserInfoListener listener) {
        }

        @Override
        public void setGameOpenSettingDialogListener(GameOpenSettingDialogListener listener) {
        }

        @Override
        public void setGameQueryPermissionDialogListener(GameQueryPermissionDialogListener listener) {
        }

        @Override
        public void setGameOpenSysPermTipDialogListener(GameOpenSysPermTipDialogListener listener) {
        }

        @Override
        public void setGameLoadSubpackageListener(GameLoadSubpackageListener listener) {
        }

        @Override
        public void setCustomCommandListener(GameCustomCommandListener listener) {
        }

        @Override
        public void runScript(String script, GameRunScriptListener listener) {
            listener.onFailure(new UnsupportedOperationException("no script engine"));
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    }
}
