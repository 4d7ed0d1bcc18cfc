/*
 * Hosts a Cocos2dx game inside a caller's Activity. runGame validates options, loads the native
 * core libraries, builds a flat key/value argument array for the script engine and wires renderer
 * callbacks; the renderer's create callback then sends those arguments to JNI and its ready
 * callback reports success. Exit runs the other way: exitGame stores a CoreExitListener and passes
 * a native-exit runnable to a(...), and the end callback c() either tears down state and reports
 * success or finishes the host Activity and kills the process. A static weak instance lets static
 * code reach the current handle, and host listeners are held through weak references. Permission,
 * settings and image results from the Activity go to PermissionHandler, SettingDialogHandler and
 * ImageChooserHandle, which are created in runGame, so those callbacks need runGame to have run
 * first.
 */
package com.cocos.game;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.cocos.common.base.util.StringUtil;
import com.cocos.game.utils.CustomPhoneStateUtil;
import com.cocos.game.utils.PendingActionHelper;
import com.cocos.game.utils.ScreenStateHelper;
import com.cocos.game.utils.WindowStateHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.cocos2dx.runtime.lib.Cocos2dxActivity;
import org.cocos2dx.runtime.lib.Cocos2dxAudioFocusManager;
import org.cocos2dx.runtime.lib.Cocos2dxHelper;
import org.cocos2dx.runtime.lib.Cocos2dxLocalStorage;
import org.cocos2dx.runtime.lib.Cocos2dxRenderer;

/**
 * Acts as the game's activity object while taking its window, and when no core dir is set its
 * resources and assets, from the host Activity given to runGame. It is also registered through
 * Cocos2dxHelper.setEndApplicationListener and overrides c() from that side.
 */
public class GameHandle extends Cocos2dxActivity implements CocosGameHandle, GameHandleInternal, Cocos2dxHelper.b_2 {
    static final String TAG = GameHandle.class.getSimpleName();

    /**
     * Returns the most recently constructed handle through the static weak reference. It throws
     * only if no GameHandle was ever constructed, and it can still return null once that object
     * has been collected.
     */
    static GameHandle getInstance() {
        if (instance == null) {
            throw new IllegalStateException("uninitialized GameHandle");
        }
        return instance.get();
    }

    private static final String[] defaultScripts = {
            "_jsb-builtin.js",
            "_jsb-runtime.js"
    };

    /**
     * Native library names. With a so directory, runGame needs a file whose name contains each
     * entry. Otherwise the names go to System.loadLibrary after every "lib" is removed from them.
     */
    private static final String[] coreLibNames = {
            "cocos2djs_runtime",
    };

    /**
     * Set by the instance initializer, so each newly constructed GameHandle replaces the previous
     * one as the value getInstance returns.
     */
    private static WeakReference<GameHandle> instance;

    /**
     * Process-wide record of library paths already loaded. It is shared across handles, so a
     * second runGame skips a path already loaded; a path is recorded only after its load call
     * returns.
     */
    private static HashMap<String, Boolean> loadedLibraries = new HashMap<>();

    /**
     * Set by runGame and compared by exitGame, which rejects any other id. It is cleared in
     * onDestroy.
     */
    private String appId;
    /**
     * Taken from the _rt_core_dir_path option. When it is empty, getResources and getAssets fall
     * back to the host's resources; when it is set, runGame loads resources from that directory
     * through CorePackageLoader.
     */
    String coreDirPath;
    /**
     * Records that the debugger-waiting option was requested. The renderer's create callback turns
     * it into awaitingDebugger.
     */
    private boolean waitingForDebugger;
    /**
     * True from the create callback until the ready callback clears it. While it is true, exitGame
     * refuses to exit.
     */
    private boolean awaitingDebugger;
    /**
     * Weak, so the handle does not keep the host Activity alive. getWindow falls back to the
     * superclass window when it is unset, and getHostActivity throws.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Resources passed to runGame. getResources and getAssets return these whenever coreDirPath is
     * empty.
     */
    private Resources fallbackResources;

    /**
     * Non-null only between an accepted exitGame and the end callback c(). It serves as the
     * isExiting flag and decides whether c() reports success or finishes the process.
     */
    private CoreExitListener exitListener;
    /**
     * Created in runGame with the host Activity. It is marked paused in onPause, unpaused in
     * onResume, and unregistered as a receiver in onDestroy.
     */
    private CustomPhoneStateUtil phoneStateUtil;
    /**
     * Registered on the application context for connectivity-change broadcasts in runGame, and
     * unregistered from that same context in onDestroy.
     */
    private NetworkStateReceiver networkReceiver;

    /******************* 下面的Field都是在runGame里初始化的 *******************/
    RuntimeHelper runtimeHelper;
    private com.cocos.game.utils.ImageChooserHandle imageChooser;
    com.cocos.game.utils.DeviceHelper deviceHelper;
    PermissionHandler permissionHandler;
    SettingDialogHandler settingsHandler;
    com.cocos.game.utils.SceneHelper sceneHelper;

    /**
     * Created with the object rather than in runGame; runGame only fills in its localStoragePath.
     */
    RuntimeStorage runtimeStorage = new RuntimeStorage();

    /**
     * Minimum dropped-frame count that triggers a warning in SkippedFrameWarner. A negative option
     * value is logged and clamped to 0, and a limit of 0 reports every detected skip.
     */
    private int skippedFrameWarningLimit = 0;
    /**
     * Parsed from the _rt_game_loading_start_time option and compared with
     * System.currentTimeMillis, so it is in milliseconds. Frame warnings are suppressed for 3000
     * ms after it.
     */
    private long gameLoadingStartTime = 0;
    /**
     * When the crash dump option is set, this becomes <dir>/rt-crash_<appId>_<random UUID>.dmp. A
     * non-null value makes runGame start the Java stack trace thread.
     */
    String crashDumpPath = null;

    /**
     * Directory given by _rt_core_so_dir_path. Null means the libraries are loaded by name from
     * the app's own library search path.
     */
    private String coreSoDirPath = null;

    // 以下2个字段是为了挂起获取存储权限的操作
    boolean pendingStoragePermission = false;
    /**
     * Bundle replayed to onChooseImageResult when a pending WRITE_EXTERNAL_STORAGE request comes
     * back granted.
     */
    Bundle pendingRunBundle;

    {
        // Runs as part of every construction, so getInstance returns the latest GameHandle.
        instance = new WeakReference<>(this);
    }

    /**
     * Marks the phone-state helper and PendingActionHelper as paused. It also applies the screen
     * and window helpers' paused state to the host Activity, each only when that helper exists or
     * is enabled.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != phoneStateUtil) {
            phoneStateUtil.paused = true;
        }

        if (ScreenStateHelper.enabled) {
            ScreenStateHelper.apply(getHostActivity(), true);
        }

        if (WindowStateHelper.enabled) {
            WindowStateHelper.apply(getHostActivity(), true);
        }

        // Stays paused until onWindowFocusChanged gains focus, which unpauses it and runs any
        // queued actions.
        PendingActionHelper.getInstance().paused = true;
    }

    /**
     * Reverses onPause: it restores the screen state, reapplies the saved window state and re-arms
     * the frame-skip timer.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != phoneStateUtil) {
            phoneStateUtil.paused = false;
        }

        if (ScreenStateHelper.enabled) {
            ScreenStateHelper.restore(getHostActivity());
        }

        if (WindowStateHelper.enabled) {
            WindowStateHelper.apply(getHostActivity(), WindowStateHelper.state);
        }

        // Resetting lastFrameTime here keeps the time spent paused from counting as skipped frames
        // on the first draw after resuming.
        if (skippedFrameWarner != null) {
            skippedFrameWarner.lastFrameTime = System.nanoTime() + Cocos2dxRenderer.a;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Running is judged only by whether the inherited field x is non-null.
     */
    private boolean isRunning() {
        return x != null;
    }

    /**
     * Exiting means an exitGame request was accepted and c() has not yet consumed its listener.
     */
    private boolean isExiting() {
        return exitListener != null;
    }

    /**
     * Unregisters both receivers before super.onDestroy. It then drops the references set up by
     * runGame and resets most host listener references to empty ones, so a later runGame starts
     * from a cleared handle.
     */
    @Override
    public void onDestroy() {
        if (null != phoneStateUtil) {
            // getHostActivity throws IllegalStateException if the host reference is unset or
            // collected, so this cleanup needs the Activity still reachable.
            Activity actHostActivity = getHostActivity();
            Cocos2dxAudioFocusManager.b(phoneStateUtil.audioFocusListener);
            actHostActivity.unregisterReceiver(phoneStateUtil);
        }

        if (networkReceiver != null) {
            getHostActivity().getApplicationContext().unregisterReceiver(networkReceiver);
        }

        super.onDestroy();

        // With appId cleared, a later exitGame with the old id fails with exitGame.invalidAppID.
        appId = null;
        coreDirPath = null;
        waitingForDebugger = false;
        awaitingDebugger = false;

        activityRef = null;
        phoneStateUtil = null;
        networkReceiver = null;

        // release listener
        permissionListener = new WeakReference<>(null);
        queryExitListener = new WeakReference<>(null);
        runtimeHelper = null;
        userInfoListener = new WeakReference<>(null);
        imageChooser = null;
        chooseImageListener = new WeakReference<>(null);
        chooseImageListenerV2 = new WeakReference<>(null);
        previewImageListener = new WeakReference<>(null);
        permissionHandler = null;
        queryPermissionDialogListener = new WeakReference<>(null);
        openSysPermTipDialogListener = new WeakReference<>(null);
        settingsHandler = null;
        openSettingDialogListener = null;
        loadSubpackageListener = new WeakReference<>(null);
        sceneHelper = null;
        skippedFrameWarner = null;
        drawFrameListener = new WeakReference<>(null);
    }

    /**
     * Checks run in this order: a wrong id fails, and a game that is not running succeeds at once.
     * Waiting for a debugger, or an exit already in progress, fails. Otherwise the listener is
     * stored, a runnable that clears JNI.running and calls JNI.nativeExit is passed to a(...), and
     * c() answers the listener later.
     */
    @Override
    public void exitGame(@NonNull String appID, @NonNull CoreExitListener exitListener) {
        // equals is called on the argument, so a null stored appId (never run, or already
        // destroyed) also fails here.
        if (!appID.equals(appId)) {
            exitListener.onFailure(new IllegalArgumentException("exitGame.invalidAppID"));
            return;
        }

        // With no game running there is nothing to stop, so success is reported at once and
        // exitListener is never set.
        if (!isRunning()) {
            exitListener.onSuccess();
            return;
        }

        if (awaitingDebugger) {
            exitListener.onFailure(new IllegalStateException("exitGame.waitingDebuggerConnect"));
            return;
        }

        if (isExiting()) {
            exitListener.onFailure(new IllegalStateException("exitGame.isExiting"));
            return;
        }

        // Storing exitListener before passing on the runnable makes a second exitGame fail with
        // isExiting, and runGame fail with runGame.isExiting, until c() clears it.
        this.exitListener = exitListener;
        a(new Runnable() {
            @Override
            public final void run() {
                JNI.running = false;
                JNI.nativeExit();
            }
        });
    }

    @Override
    public void done() {
        JNI.done();
    }

    /**
     * Handles two request codes. For 65502 it re-checks PermissionHandler's required permissions
     * and reports them through notifyResult. For 65503 it reports whether SettingDialogHandler's
     * pending permission is now granted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionHandler handler = permissionHandler;
        if (requestCode == 65502) {
            String[] required = handler.requiredPermissions;
            if (required != null && required.length != 0) {
                // Only required[0] is checked on this path. When it is granted, all required
                // permissions plus any optional ones are reported as granted with no deny list.
                if (PermissionHandler.isGranted(Cocos2dxActivity.C, required[0])) {
                    String[] optional = handler.optionalPermissions;
                    handler.notifyResult(null,
                            optional != null ? PermissionHandler.concat(required, optional) : required,
                            null);
                } else {
                    // Otherwise each required permission is checked on its own and sorted into
                    // grant and deny lists, and any optional permissions are added to the granted
                    // side. For example, required [A,B] with only B granted and optional [C]
                    // reports granted [B,C] and denied [A].
                    List<String> grantList = new ArrayList<>();
                    List<String> denyList = new ArrayList<>();
                    for (String permission : required) {
                        if (androidx.core.content.b_2.a(Cocos2dxActivity.C, permission) == PackageManager.PERMISSION_GRANTED) {
                            grantList.add(permission);
                        } else {
                            denyList.add(permission);
                        }
                    }
                    String[] denyPermission = denyList.toArray(new String[denyList.size()]);
                    String[] grantPermission = grantList.toArray(new String[grantList.size()]);
                    String[] optional = handler.optionalPermissions;
                    String[] finalGrantPermission = optional != null && optional.length > 0
                            ? PermissionHandler.concat(grantPermission, optional)
                            : grantPermission;
                    handler.notifyResult(null, finalGrantPermission, denyPermission);
                }
            }
        }
        SettingDialogHandler settings = settingsHandler;
        // The result depends only on SettingDialogHandler.checkGranted at the moment the Activity
        // result arrives, and the same pending permission is reported either way.
        if (requestCode == 65503 &&
                settings.pendingPermission != null) {
            if (SettingDialogHandler.checkGranted(Cocos2dxHelper.getActivity(), settings.pendingPermission)) {
                settings.notifyResult(settings.pendingPermission, true);
            } else {
                settings.notifyResult(settings.pendingPermission, false);
            }
        }
    }

    /**
     * Prefers the V2 listener, which receives the whole result Bundle; the older listener gets
     * only the "count" int from it. With neither set, the chooser is told to fail. It does nothing
     * while imageChooser is null, that is before runGame or after onDestroy.
     */
    final void onChooseImageResult(Bundle result) {
        if (null == imageChooser) return;
        if (null != chooseImageListenerV2.get()) {
            chooseImageListenerV2.get().onChooseImage(imageChooser, result);
        } else if (null != chooseImageListener.get()) {
            GameChooseImageListener listener = chooseImageListener.get();
            int count = result.getInt("count");
            listener.onChooseImage(imageChooser, count);
        } else {
            imageChooser.failure();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        final PermissionHandler handler = permissionHandler;
        // For request code 65501, results are split by index into granted and denied lists, and
        // each list is mapped with PermissionHandler.mapPermissions before it is reported.
        if (requestCode == 65501) {
            List<String> grantList = new ArrayList<>();
            List<String> denyList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    grantList.add(permission);
                } else {
                    denyList.add(permission);
                }
            }
            String[] grantPermissions = PermissionHandler.mapPermissions(grantList.toArray(new String[grantList.size()]));
            // With no denials, a result is reported only if something was granted, so an empty
            // permissions array produces no callback.
            if (denyList.isEmpty()) {
                if (!grantList.isEmpty()) {
                    handler.notifyResult(null, grantPermissions, null);
                }
            } else {
                final String[] denyPermission = PermissionHandler.mapPermissions(denyList.toArray(new String[denyList.size()]));
                // If no denial is permanent, grants and denials are reported directly. Otherwise
                // the user must be sent to settings, through a host tip-dialog listener if one is
                // set, or else through an AlertDialog built from the handler's texts.
                if (!PermissionHandler.hasPermanentlyDenied(denyList)) {
                    handler.notifyResult(null, grantPermissions, denyPermission);
                } else {
                    // Copies the host's current tip-dialog listener onto the live
                    // PermissionHandler, so a listener set after runGame is used. When the host
                    // has none, the handler keeps whatever it already held.
                    GameHandle handle = getInstance();
                    if (handle != null) {
                        GameOpenSysPermTipDialogListener tipDialogListener = handle.openSysPermTipDialogListener.get();
                        if (tipDialogListener != null) {
                            PermissionHandler handleHandler = handle.permissionHandler;
                            if (handleHandler != null) {
                                handleHandler.sysPermTipDialogListener = tipDialogListener;
                            }
                        }
                    }
                    if (handler.sysPermTipDialogListener != null) {
                        // The tip dialog is given only the first requested permission, converted
                        // by PermissionHandler.toPermission.
                        Permission declarePermission = PermissionHandler.toPermission(permissions[0]);
                        handler.sysPermTipDialogListener.onAuthDialogShow(handler, declarePermission);
                    } else {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Cocos2dxActivity.C);
                        alertDialog.setIcon(null);
                        alertDialog.setTitle(handler.dialogTitle);
                        // Not cancelable, so the dialog is closed only through one of its two
                        // buttons and their handler paths.
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage(handler.dialogMessage);
                        alertDialog.setPositiveButton(handler.positiveButtonText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens settings with the mapped denied list and the raw requested
                                // list.
                                handler.openSettings(denyPermission, permissions);
                            }
                        });
                        alertDialog.setNegativeButton(handler.negativeButtonText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                handler.onSettingsDialogCancelled(permissions);
                            }
                        });
                        alertDialog.show();
                    }
                }
            }
        }
        // Every request code is also forwarded to SettingDialogHandler, including 65501 after the
        // handling above.
        settingsHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A pending storage request is settled here: if granted, pendingRunBundle is replayed to
        // onChooseImageResult; if denied, the chooser fails. Only grantResults[0] is read, and the
        // pending flag is cleared first so the result is handled once.
        if (Arrays.asList(permissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && pendingStoragePermission) {
            pendingStoragePermission = false;
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onChooseImageResult(pendingRunBundle);
            } else {
                imageChooser.failure();
            }
        }
    }

    /**
     * On gaining focus, unpauses PendingActionHelper. If actions are queued, it passes a runnable
     * that runs them to the Cocos2dx activity's a(...). Losing focus changes nothing here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            final PendingActionHelper imediaHandler = PendingActionHelper.getInstance();
            imediaHandler.paused = false;
            Cocos2dxActivity cocos2dxActivity = Cocos2dxHelper.getCocos2dxActivity();
            if (cocos2dxActivity != null) {
                if (!imediaHandler.pendingActions.isEmpty()) {
                    cocos2dxActivity.a(new Runnable() {
                        @Override
                        public void run() {
                            imediaHandler.runPendingActions();
                        }
                    });
                }
            }
        }
    }

    // ----------------------------------------------------
    // published methods

    @Override
    public void runScript(@NonNull String source, GameRunScriptListener listener) {
        JNI.runScript(source, listener);
    }

    // ----------------------------------------------------
    // implements interface CocosGameHandle

    @Override
    public String getVersionInfo() {
        // Fixed core version 1.5.15, formatted with Locale.US so the digits do not depend on the
        // device locale. runGame also passes it to scripts as rt_core_version.
        return String.format(Locale.US, "%d.%d.%d", 1, 5, 15);
    }

    @Override
    public String getVersionDesc() {
        return "release";
    }

    @Override
    public ClassLoader getClassLoader() {
        return GameHandle.class.getClassLoader();
    }

    @Override
    public String getAppID() {
        return appId;
    }

    @Override
    public View getGameView() {
        // Returns the inherited w, the same object runGame hands to onGameViewCreated.
        return w;
    }

    @Override
    public void setOnGameQueryExitListener(OnGameQueryExitListener listener) {
        // Held weakly, so the caller must keep its own reference or the listener may be collected.
        // The same holds for the other weakly held setters below.
        queryExitListener = new WeakReference<>(listener);
    }

    // ----------------------------------------------------
    // implements interface GameHandleInternal

    @Override
    public void runGame(@NonNull Activity activity,
                        @NonNull String appId,
                        @NonNull Bundle opts,
                        @NonNull CoreRunListener onRunListener) {
        // Uses the host Activity's own resources as the fallback resources.
        runGame(activity, activity.getResources(), appId, opts, onRunListener);
    }

    /**
     * Steps run in order, and each failure returns early through listener.onFailure. The order is:
     * state checks, library loading, screen-mode check, setup through a(activity, bundle),
     * building the arguments, creating helpers, setting renderer callbacks, setting up the
     * resource holder, then handing over the view. Success is reported later, from the renderer's
     * ready callback.
     */
    @Override
    public void runGame(@NonNull final Activity activity,
                        Resources resources,
                        @NonNull String appId,
                        @NonNull Bundle opts,
                        @NonNull final CoreRunListener listener) {
        if (isRunning()) {
            listener.onFailure(new IllegalStateException("runGame.isRunning"));
            return;
        }

        if (isExiting()) {
            listener.onFailure(new IllegalStateException("runGame.isExiting"));
            return;
        }

        // appId and the Activity are stored before any validation, so a run that fails later still
        // leaves them set.
        this.appId = appId;

        this.activityRef = new WeakReference<>(activity);
        this.fallbackResources = resources;

        String crashDumpSavePath = opts.getString("rt_crash_dump_save_path");
        // For example, save path "dumps" and appId "g1" give dumps/rt-crash_g1_<uuid>.dmp, using
        // File.separator between the parts.
        if (crashDumpSavePath != null) {
            crashDumpPath = String.format("%s%srt-crash_%s_%s.dmp", crashDumpSavePath, File.separator, appId, UUID.randomUUID().toString());
        }
        Cocos2dxLocalStorage.setDatabaseName(opts.getString("_rt_local_storage_path"));
        runtimeStorage.localStoragePath = opts.getString("rt_runtime_local_storage_path");

        ArrayList<String> libPathArray = new ArrayList<>();

        coreSoDirPath = opts.getString("_rt_core_so_dir_path");

        // With a so directory, since coreLibNames has one entry, the count check passes only when
        // exactly one non-directory file name contains it. Zero or two matches fail the run.
        if (coreSoDirPath != null) {
            File libDir = new File(coreSoDirPath);
            if (!libDir.exists()) {
                listener.onFailure(new FileNotFoundException(String.format("invalid so dir: %s", coreSoDirPath)));
                return;
            }
            File[] libFiles = libDir.listFiles();
            for (String libName : coreLibNames) {
                for (File libFile : libFiles) {
                    if (libFile.isDirectory()) {
                        continue;
                    }
                    if (libFile.getName().contains(libName)) {
                        libPathArray.add(libFile.getAbsolutePath());
                    }
                }
            }
            if (libPathArray.size() != coreLibNames.length) {
                String err = String.format("missing so lib under: %s", libDir.getAbsolutePath());
                listener.onFailure(new FileNotFoundException(err));
                return;
            }

        } else {
            // 使用apk中的so库引擎包
            libPathArray.addAll(Arrays.asList(coreLibNames));
        }

        // Exceptions thrown while loading a path are printed and the loop goes on to the next
        // path. A path is marked loaded only after its load call returns.
        for (int i = 0; i < libPathArray.size(); ++i) {
            String libPath = libPathArray.get(i);
            try {
                if (loadedLibraries.containsKey(libPath) && loadedLibraries.get(libPath)) {
                    new StringBuilder().append("Runtime shared library ( ").append(libPath).append(" ) has been loaded!");
                } else {
                    new StringBuilder().append("Start loading shared library ( ").append(libPath).append(" )...");

                    // The suffix is taken from the last dot: /dir/libcocos2djs_runtime.so gives
                    // .so and is loaded by its absolute path. A name with no dot past position 0
                    // gives null and goes to loadLibrary.
                    int index = libPath.lastIndexOf(".");
                    String suffix = null;
                    if (index > 0) {
                        suffix = libPath.substring(index);
                    }
                    if (".so".equalsIgnoreCase(suffix)) {
                        System.load(libPath);
                    } else {
                        // try to load from library path
                        String libName = new File(libPath).getName().replace("lib", "");
                        // System.loadLibrary will load lib*.so (* is libName)
                        try {
                            // replace removes every "lib" in the file name, so cocos2djs_runtime
                            // stays unchanged and libfoo becomes foo. loadLibrary then searches
                            // for the platform file name of that library.
                            System.loadLibrary(libName);
                        } catch (UnsatisfiedLinkError error) {
                            // If the system search fails, the file is looked for directly in the
                            // app's nativeLibraryDir under System.mapLibraryName's name, for
                            // example libcocos2djs_runtime.so. If it is not there, the original
                            // error is rethrown.
                            String fileName = System.mapLibraryName(libName);
                            String nativeFullPath = String.format("%s/%s", activity.getApplicationInfo().nativeLibraryDir, fileName);
                            if (new File(nativeFullPath).exists()) {
                                System.load(nativeFullPath);
                            } else {
                                error.printStackTrace();
                                throw error;
                            }
                        }
                    }
                    loadedLibraries.put(libPath, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Only values equal to z or A are accepted; any other mode fails the run. A missing key
        // reads as 0 from getInt.
        int screenMode = opts.getInt("rt_run_opt_screen_mode");
        if (screenMode != z
                && screenMode != A) {
            String error = String.format(Locale.US, "%d(invalid KEY_RUN_OPT_SCREEN_MODE option: should 0 or 1)", screenMode);
            listener.onFailure(new InvalidParameterException(error));
            return;
        }

        // The mode goes under key y into the bundle passed to a(activity, bundle), and the
        // renderer is read from B only after that call.
        Bundle bundle = new Bundle();
        bundle.putInt(y, screenMode);
        a(activity, bundle);
        JNI.nativeSetClassLoaderFrom(GameHandle.class.getClassLoader());
        final Cocos2dxRenderer renderer = B;

        // setup skipped frame warning limit
        skippedFrameWarningLimit = opts.getInt("rt_run_debug_skipped_frame_warning_limit");
        if (skippedFrameWarningLimit < 0) {
            Log.w(TAG, "Skipped frame warning limit less than zero is invalid");
            skippedFrameWarningLimit = 0;
        }


        // setup script args
        List<String> scriptArgs = new ArrayList<>();
        // scriptArgs is a flat list of alternating key and value strings, for example
        // [_rt_app_launch_options, <options>, _rt_core_js_path_array, path1, ...]. Keys may
        // repeat: _rt_core_js_path_array appears once per script.
        String app_launch_options = opts.getString("rt_run_opt_app_launch_options");
        if (!TextUtils.isEmpty(app_launch_options) && app_launch_options != null) {
            scriptArgs.add("_rt_app_launch_options");
            scriptArgs.add(app_launch_options);
        }

        ArrayList<String> jsArray = new ArrayList<>();
        // With corePackagePath, scripts come from <corePackagePath>/script. Without it, the
        // bundled @assets/default copies are used and coreSDKScriptDir stays empty, yet it is
        // still passed as _rt_file_core_package_path.
        String corePackagePath = opts.getString("_rt_file_core_package_path");
        coreDirPath = opts.getString("_rt_core_dir_path");

        String coreSDKScriptDir = "";

        if (corePackagePath != null) {
            coreSDKScriptDir = String.format("%s%s%s", corePackagePath, File.separator, "script");
            File dir = new File(coreSDKScriptDir);
            if (!dir.exists()) {
                listener.onFailure(new FileNotFoundException(String.format("invalid js dir: %s", corePackagePath)));
                return;
            }
            File[] files = dir.listFiles();
            for (String scriptName : defaultScripts) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        continue;
                    }
                    if (file.getName().contains(scriptName)) {
                        jsArray.add(file.getAbsolutePath());
                    }
                }
            }
            // Only the total number of matches is compared with defaultScripts.length, so the run
            // fails unless the directory scan yields exactly two matches.
            if (jsArray.size() != defaultScripts.length) {
                String err = String.format("missing js script under: %s", dir.getAbsolutePath());
                listener.onFailure(new FileNotFoundException(err));
                return;
            }

        } else {
            for (String defaultScript : defaultScripts) {
                // For example, this gives @assets/default/_jsb-builtin.js.
                jsArray.add(String.format("%sdefault/%s", "@assets/", defaultScript));
            }
        }

        String default_cert_path = opts.getString("rt_run_opt_default_cert_path");
        if (!TextUtils.isEmpty(default_cert_path)) {
            scriptArgs.add("_rt_core_cert_path");
            scriptArgs.add(default_cert_path);
        }


        // Each core script becomes its own key/value pair in defaultScripts order, builtin before
        // runtime, because the scan loop above iterates over the names on the outside.
        for (int i = 0; i < jsArray.size(); i++) {
            scriptArgs.add("_rt_core_js_path_array");
            scriptArgs.add(jsArray.get(i));
        }

        // The waiting flag counts only when the debugger itself is enabled. It also sets
        // waitingForDebugger, which the create callback turns into awaitingDebugger.
        if (opts.getBoolean("rt_run_debug_enable_debugger")) {
            scriptArgs.add("_rt_enable_debugger");
            scriptArgs.add("true");
            if (opts.getBoolean("rt_run_debug_enable_debugger_waiting")) {
                scriptArgs.add("rt_run_debug_enable_debugger_waiting");
                scriptArgs.add("true");
                waitingForDebugger = true;
            }
        }

        boolean enableVConsole = opts.getBoolean("rt_run_debug_enable_vconsole");
        if (enableVConsole) {
            scriptArgs.add("rt_run_debug_enable_vconsole");
            scriptArgs.add(String.valueOf(enableVConsole));
        }

        String rootDirPath = opts.getString("_rt_core_root_dir_path");
        if (!TextUtils.isEmpty(rootDirPath)) {
            scriptArgs.add("_rt_core_root_dir_path");
            scriptArgs.add(rootDirPath);
        }

        // The file-path pairs below are added even when an option is missing; in that case the
        // value is null.
        scriptArgs.add("_rt_file_core_package_path");
        scriptArgs.add(coreSDKScriptDir);

        scriptArgs.add("_rt_file_app_detail_path");
        scriptArgs.add(opts.getString("_rt_file_app_detail_path"));

        scriptArgs.add("_rt_file_app_package_path");
        scriptArgs.add(opts.getString("_rt_file_app_package_path"));

        scriptArgs.add("_rt_file_user_temp_path");
        scriptArgs.add(opts.getString("_rt_file_user_temp_path"));

        scriptArgs.add("_rt_file_user_data_path");
        scriptArgs.add(opts.getString("_rt_file_user_data_path"));

        //plugin
        String plugin_package_path = opts.getString("_rt_file_plugin_package_path");
        if (null != plugin_package_path && plugin_package_path.length() > 0) {
            scriptArgs.add("_rt_file_plugin_package_path");
            scriptArgs.add(plugin_package_path);
        }

        //disable_default_js_entry
        if (opts.getBoolean("rt_run_opt_disable_default_js_entry")) {
            scriptArgs.add("rt_run_opt_disable_default_js_entry");
            scriptArgs.add("true");
        }

        if (opts.getBoolean("rt_run_debug_show_debug_view")) {
            scriptArgs.add("_rt_show_debug_view");
            scriptArgs.add("true");
        }

        if (opts.getBoolean("rt_run_debug_show_game_loading_time_log")) {
            scriptArgs.add("_rt_enable_game_loading_time_log");
            scriptArgs.add("true");
        }

        // key_pixel_ratio
        int pixelRatio = opts.getInt("rt_run_opt_pixel_ratio");
        // Only a positive ratio is passed on. Zero, which is also what a missing key reads as,
        // leaves the pair out.
        if (pixelRatio > 0) {
            scriptArgs.add("rt_run_opt_pixel_ratio");
            scriptArgs.add(String.valueOf(pixelRatio));
        }

        // limit_user_storage
        int limitStorage = opts.getInt("rt_run_opt_limit_user_storage", -1);
        // The -1 default marks the key as absent, so an explicit 0 is still forwarded.
        if (limitStorage >= 0) {
            scriptArgs.add("rt_run_opt_limit_user_storage");
            scriptArgs.add(String.valueOf(limitStorage));
        }

        // custom_search_path
        String customSearchPath = opts.getString("rt_run_opt_custom_search_path");
        // Absolute paths must be existing directories, and @assets/ paths pass unchanged. Relative
        // paths get @assets/ prepended when no core dir is set; otherwise they are resolved
        // against coreDirPath and must exist there. A path that fails is logged and dropped. For
        // example, "res" with coreDirPath /c becomes /c/res if that directory exists.
        if (customSearchPath != null && customSearchPath.length() > 0) {
            if (customSearchPath.startsWith("/")) {
                if (new File(customSearchPath).isDirectory() == false) {
                    Log.w(TAG, "invalid search dir: " + customSearchPath);
                    customSearchPath = null;
                }

            } else if (customSearchPath.startsWith("@assets/")) {
                // pass

            } else {
                String _coreDirPath = coreDirPath;
                if (_coreDirPath == null) {
                    customSearchPath = "@assets/" + customSearchPath;
                } else {
                    File searchDir = new File(_coreDirPath, customSearchPath);
                    if (searchDir.isDirectory() == false) {
                        Log.w(TAG, "invalid search dir: " + customSearchPath);
                        customSearchPath = null;
                    } else {
                        customSearchPath = searchDir.getAbsolutePath();
                    }
                }
            }

            if (customSearchPath != null) {
                scriptArgs.add("rt_run_opt_custom_search_path");
                scriptArgs.add(customSearchPath);
            }
        }

        // custom_js_entry
        String customJsEntry = opts.getString("rt_run_opt_custom_js_entry");
        // A custom entry is appended as one more _rt_core_js_path_array value, after the default
        // scripts.
        if (customJsEntry != null && customJsEntry.length() > 0) {
            scriptArgs.add("_rt_core_js_path_array");
            scriptArgs.add(customJsEntry);
        }

        // _game_loading_start_time
        scriptArgs.add("_rt_game_loading_start_time");
        // This option is required. Long.valueOf throws NumberFormatException for a missing or
        // non-numeric value, and by then the key is already in scriptArgs.
        String _loteRTime = opts.getString("_rt_game_loading_start_time");
        scriptArgs.add(_loteRTime);
        gameLoadingStartTime = Long.valueOf(_loteRTime);

        //key_enable_third_script
        if (opts.getBoolean("rt_run_opt_enable_third_script")) {
            scriptArgs.add("rt_run_opt_enable_third_script");
            scriptArgs.add("true");
        }


        // js_secret_key
        String jsSecretKey = opts.getString("rt_run_opt_jsc_secret_key");
        if (jsSecretKey != null && jsSecretKey.length() > 0) {
            scriptArgs.add("rt_run_opt_jsc_secret_key");
            scriptArgs.add(jsSecretKey);
        }

        String userId = opts.getString("rt_user_id");
        if (userId != null && userId.length() > 0) {
            scriptArgs.add("rt_user_id");
            scriptArgs.add(userId);
        }

        // rt_game_id and rt_core_version are added on every run, from the stored appId and
        // getVersionInfo().
        scriptArgs.add("rt_game_id");
        scriptArgs.add(this.appId);

        scriptArgs.add("rt_core_version");
        scriptArgs.add(getVersionInfo());

        String identifier = opts.getString("rt_run_opt_analytics_identifier");
        if (!TextUtils.isEmpty(identifier)) {
            scriptArgs.add("rt_run_opt_analytics_identifier");
            scriptArgs.add(identifier);
        }


        // Final so the renderer's create callback can capture it. It is built once per run and
        // sent from that callback.
        final String[] argsArray = new String[scriptArgs.size()];
        scriptArgs.toArray(argsArray);


        // init GameWrappers
        imageChooser = new com.cocos.game.utils.ImageChooserHandle();

        // Fresh helpers replace any left from a previous run.
        deviceHelper = new com.cocos.game.utils.DeviceHelper();
        runtimeHelper = new RuntimeHelper();


        // init CustomPhoneStateUtil
        phoneStateUtil = new CustomPhoneStateUtil(activity);

        // network listener
        networkReceiver = new NetworkStateReceiver();
        Context applicationContext = activity.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        applicationContext.registerReceiver(networkReceiver, filter);


        permissionHandler = new PermissionHandler();
        settingsHandler = new SettingDialogHandler();
        // Copies any settings-dialog listener set before runGame. Later calls to
        // setGameOpenSettingDialogListener update the handler directly.
        settingsHandler.openSettingDialogListener = openSettingDialogListener;
        sceneHelper = new com.cocos.game.utils.SceneHelper();

        // A draw-frame listener set before runGame is attached here, because the setters reach the
        // renderer only when B is already set.
        GameDrawFrameListener _drawFrameListener = drawFrameListener.get();
        if (_drawFrameListener != null) {
            setRendererDrawFrameListener(renderer, _drawFrameListener);
        }

        // setup onCreate listener
        renderer.g = new Cocos2dxRenderer.c_2() {
            // Create callback: marks JNI as running, sends the argument array, and turns a
            // requested debugger wait into awaitingDebugger, which blocks exitGame until the ready
            // callback.
            @Override
            public final void a() {
                JNI.running = true;
                JNI.nativeSetAppEnv(argsArray);

                if (waitingForDebugger) {
                    awaitingDebugger = true;
                }
            }
        };

        // setup onReady listener
        renderer.f = new Cocos2dxRenderer.a_2() {
            // Ready callback: clears the debugger wait and reports success to the runGame
            // listener. runGame reports success nowhere else.
            @Override
            public final void a() {
                awaitingDebugger = false;
                listener.onSuccess();
            }
        };

        // Core resources are resolved only while CoreResourceHolder.instance is null. Once it is
        // set, later runs reuse the choice between host resources and core package.
        if (CoreResourceHolder.instance == null) {
            CoreResourceHolder collection = new CoreResourceHolder();
            CoreResourceHolder.instance = collection;
            String packageName = opts.getString("_rt_package_name");
            // coreDirPath is read through getInstance(), which returns the most recently
            // constructed handle.
            String _coreDirPath = GameHandle.getInstance().coreDirPath;
            // An empty or missing core dir means the host's own resources and package name are
            // used.
            boolean run4Host = _coreDirPath == null || _coreDirPath.length() <= 0;

            if (run4Host) {
                // getResources() returns fallbackResources here, because coreDirPath is empty on
                // this path.
                collection.resources = getResources();
                if (StringUtil.isEmpty(packageName)) {
                    packageName = getPackageName();
                }
                collection.packageName = packageName;

            } else {
                CorePackageLoader packageObjectProxy = new CorePackageLoader(this, _coreDirPath);
                try {
                    // The private mResources field of ContextThemeWrapper is replaced by
                    // reflection, so this activity's own resource lookups use the core package. A
                    // failure is only printed, and the holder still gets the package resources.
                    Field mResourcesField = ContextThemeWrapper.class.getDeclaredField("mResources");
                    mResourcesField.setAccessible(true);
                    mResourcesField.set(this, packageObjectProxy.resources);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                collection.resources = packageObjectProxy.resources;
                collection.packageName = packageObjectProxy.packageName;
                collection.fromCoreDir = true;
            }
        }

        // Registers this object, which implements Cocos2dxHelper.b_2, as the end-application
        // listener.
        Cocos2dxHelper.setEndApplicationListener(this);

        // The renderer is attached only after its create and ready callbacks are set, so both are
        // in place first.
        x.setCocos2dxRenderer(renderer);

        if (crashDumpPath != null) {
            JNI.startThreadForJavaStackTrace();
        }

        // 将GameView返回
        listener.onGameViewCreated(w);

        // If the host already has focus, its onWindowFocusChanged is called again, so
        // focus-dependent work does not wait for a new focus change.
        boolean currentFocus = activity.hasWindowFocus();
        if (currentFocus) {
            activity.onWindowFocusChanged(currentFocus);
        }
    }

    /**
     * Mirrors getResources: the host's assets while no core dir is set, and this activity's own
     * assets otherwise.
     */
    @Override
    public AssetManager getAssets() {
        if (TextUtils.isEmpty(coreDirPath)) {
            return fallbackResources.getAssets();
        }
        return super.getAssets();
    }

    @Override
    public Resources getResources() {
        if (TextUtils.isEmpty(coreDirPath)) {
            return fallbackResources;
        }
        return super.getResources();
    }

    @Override
    public Window getWindow() {
        Activity hardActivity = activityRef == null ? null : activityRef.get();
        return hardActivity != null ? hardActivity.getWindow() : super.getWindow();
    }

    /**
     * Throws IllegalStateException when runGame has not set the reference or the Activity has been
     * collected.
     */
    final Activity getHostActivity() {
        if (activityRef != null) {
            Activity hostActivity = activityRef.get();
            if (hostActivity != null) {
                return hostActivity;
            }
        }
        throw new IllegalStateException("Can't get Activity in GameHandle");
    }

    /**
     * End callback. After an accepted exitGame, it clears exitListener before calling onDestroy,
     * so the handle is no longer exiting, then reports success. Without a pending exit, it
     * finishes the host Activity and terminates the process.
     */
    @Override
    public final void c() {
        if (exitListener != null) {
            CoreExitListener listener = exitListener;
            exitListener = null;
            onDestroy();
            listener.onSuccess();
        } else {
            Activity hostActivity = getHostActivity();
            if (hostActivity != null) {
                hostActivity.finish();
            }
            Cocos2dxHelper.terminateProcess();
        }
    }

    // ----------------------------------------------------
    // implements game handlers

    WeakReference<GameUserInfoListener> userInfoListener = new WeakReference<>(null);
    /**
     * Host listeners are held weakly and replaced by each setter; onDestroy resets most of them to
     * empty references.
     */
    WeakReference<GameChooseImageListener> chooseImageListener = new WeakReference<>(null);
    WeakReference<GameChooseImageListenerV2> chooseImageListenerV2 = new WeakReference<>(null);
    WeakReference<GamePreviewImageListener> previewImageListener = new WeakReference<>(null);
    WeakReference<CorePermissionListener> permissionListener = new WeakReference<>(null);
    WeakReference<OnGameQueryExitListener> queryExitListener = new WeakReference<>(null);
    WeakReference<GameQueryPermissionDialogListener> queryPermissionDialogListener = new WeakReference<>(null);
    WeakReference<GameOpenSysPermTipDialogListener> openSysPermTipDialogListener = new WeakReference<>(null);
    WeakReference<GameLoadSubpackageListener> loadSubpackageListener = new WeakReference<>(null);
    WeakReference<GameCustomCommandListener> customCommandListener = new WeakReference<>(null);


    @Override
    public void setGameUserInfoListener(GameUserInfoListener listener) {
        userInfoListener = new WeakReference<>(listener);
    }

    /**
     * The V2 interface is looked up by name at run time. A listener that implements it goes to
     * chooseImageListenerV2, any other to the plain slot. Setting one slot does not clear the
     * other, and onChooseImageResult prefers V2.
     */
    @Override
    public void setChooseImageListener(GameChooseImageListener listener) {
        boolean useV2 = false;
        try {
            Class.forName("com.cocos.game.CocosGameHandle$GameChooseImageListenerV2");
            useV2 = true;
        } catch (ClassNotFoundException e) {
        }
        if (useV2 && listener instanceof GameChooseImageListenerV2) {
            this.chooseImageListenerV2 = new WeakReference<>((GameChooseImageListenerV2) listener);
        } else {
            this.chooseImageListener = new WeakReference<>(listener);
        }
    }


    @Override
    public void setGameQueryPermissionDialogListener(GameQueryPermissionDialogListener listener) {
        queryPermissionDialogListener = new WeakReference<>(listener);
    }

    @Override
    public void setGameOpenSysPermTipDialogListener(GameOpenSysPermTipDialogListener listener) {
        openSysPermTipDialogListener = new WeakReference<>(listener);
    }

    /**
     * Held by a normal reference, unlike the listeners above, and copied into each new
     * SettingDialogHandler by runGame.
     */
    private GameOpenSettingDialogListener openSettingDialogListener;

    @Override
    public void setGameOpenSettingDialogListener(GameOpenSettingDialogListener listener) {
        openSettingDialogListener = listener;
        if (settingsHandler != null) {
            settingsHandler.openSettingDialogListener = listener;
        }
    }

    @Override
    public void setGameLoadSubpackageListener(GameLoadSubpackageListener listener) {
        loadSubpackageListener = new WeakReference<>(listener);
    }

    @Override
    public void setPreviewImageListener(GamePreviewImageListener listener) {
        previewImageListener = new WeakReference<>(listener);
    }

    /**
     * Static entry point with untyped arguments: handle must be a GameRunScriptListener, and on
     * success listener must be a Bundle passed along with rets. On failure, errorMsg is wrapped in
     * a Throwable. A null handle is ignored.
     */
    static void notifyRunScriptResult(Object handle, boolean success, String rets, Object listener, String errorMsg) {
        GameRunScriptListener scriptListener = (GameRunScriptListener) handle;
        if (scriptListener == null) {
            return;
        }

        if (success) {
            scriptListener.onSuccess(rets, (Bundle) listener);


        } else {
            scriptListener.onFailure(new Throwable(errorMsg));

        }
    }

    // ----------------------------------------------------
    // listeners
    private WeakReference<GameDrawFrameListener> drawFrameListener = new WeakReference<>(null);

    @Override
    public void setCustomCommandListener(GameCustomCommandListener listener) {
        customCommandListener = new WeakReference<>(listener);
    }

    /**
     * Sets renderer.e to a wrapper whose a() calls onDrawFrame, or to null. Only one such wrapper
     * is set at a time, so the skipped-frame warner and a host draw listener replace each other.
     */
    private void setRendererDrawFrameListener(@NonNull Cocos2dxRenderer renderer, final GameDrawFrameListener listener) {
        if (listener == null) {
            renderer.e = null;
        } else {
            renderer.e = new Cocos2dxRenderer.b_2() {
                @Override
                public final void a() {
                    listener.onDrawFrame();
                }
            };
        }
    }

    /**
     * Non-null only while a skipped-frame listener is set. onResume resets its timer.
     */
    private SkippedFrameWarner skippedFrameWarner = null;

    /**
     * The warner becomes the draw-frame listener and is attached to the renderer if B is already
     * set; otherwise runGame attaches it from drawFrameListener. This field keeps the warner
     * alive, since drawFrameListener holds it only weakly. A null listener removes the warner and
     * clears the draw-frame reference.
     */
    @Override
    public void setSkippedFrameWarningListener(SkippedFrameWarningListener listener) {
        final Cocos2dxRenderer renderer = B;

        if (listener == null) {
            skippedFrameWarner = null;
            drawFrameListener.clear();

        } else {
            skippedFrameWarner = new SkippedFrameWarner(listener);
            drawFrameListener = new WeakReference<>(skippedFrameWarner);
        }

        if (renderer != null) {
            setRendererDrawFrameListener(renderer, skippedFrameWarner);
        }
    }

    /**
     * Replaces a skipped-frame warner on the renderer, because both share drawFrameListener and
     * renderer.e. skippedFrameWarner itself stays set, so onResume still resets its timer.
     */
    @Override
    public void setGameDrawFrameListener(GameDrawFrameListener listener) {
        final Cocos2dxRenderer renderer = B;
        if (listener == null) {
            drawFrameListener.clear();
        } else {
            drawFrameListener = new WeakReference<>(listener);
        }

        if (renderer != null) {
            setRendererDrawFrameListener(renderer, listener);
        }
    }

    // ----------------------------------------------------
    final class SkippedFrameWarner implements GameDrawFrameListener {
        private SkippedFrameWarningListener warningListener;
        /**
         * Previous draw time in System.nanoTime plus Cocos2dxRenderer.a. A draw before this point
         * counts nothing.
         */
        long lastFrameTime;

        SkippedFrameWarner(@NonNull SkippedFrameWarningListener warningListener) {
            this.warningListener = warningListener;
            lastFrameTime = System.nanoTime() + Cocos2dxRenderer.a;
        }

        @Override
        public final void onDrawFrame() {
            long curTime = System.nanoTime();
            long now = curTime - lastFrameTime;

            // no warnings during the first 3 seconds after loading started
            final long extension = 3000;
            // The 3000 ms grace is measured in wall-clock milliseconds from gameLoadingStartTime,
            // separately from the nanoTime gap.
            if (System.currentTimeMillis() > (gameLoadingStartTime + extension) && now >= Cocos2dxRenderer.a) {

                // Integer division of the gap: a draw 3.5 units of Cocos2dxRenderer.a past
                // lastFrameTime gives 3 dropped frames, reported when skippedFrameWarningLimit is
                // at most 3. A gap under one unit reports nothing.
                final long droppedFrames = now / Cocos2dxRenderer.a;
                if (droppedFrames >= skippedFrameWarningLimit) {
                    Log.w(TAG, "Skipped " + droppedFrames + " frames!  The application may be doing too much work on its main thread.");
                    warningListener.onFramesSkipped((int) droppedFrames);
                }
            }

            // Updated on every draw, including warned ones, so each gap is counted only once.
            lastFrameTime = (curTime + Cocos2dxRenderer.a);
        }
    }

    @Override
    public void setOnGamePermissionListener(CorePermissionListener listener) {
        permissionListener = new WeakReference<>(listener);

    }

    @Override
    public void setGameModuleErrorNotificationListener(GameModuleErrorNotificationListener listener) {
        moduleErrorListener = new WeakReference<>(listener);
    }

    /**
     * Set by setGameModuleErrorNotificationListener and held weakly, so the host must keep its own
     * reference to the listener.
     */
    WeakReference<GameModuleErrorNotificationListener> moduleErrorListener = new WeakReference<>(null);
}
