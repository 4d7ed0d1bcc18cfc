/*
 * Static helpers that classify URLs by prefix, decide whether a file URL lies in the app's files
 * directory, detect the JavaBridge thread, and switch an activity into and out of full screen. The
 * full-screen pair set or clear the fullscreen and keep-screen-on window flags, and from API level
 * R also hide or show the system bars. The landscape and portrait variants set the orientation
 * first.
 */
package com.heytap.jsbridge.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.io.File;
import java.net.URLDecoder;

public class WebViewUtils {

    private WebViewUtils(){
    }

    public static boolean isInAppFiles(Context ctx, String url) {
        if (!isFileUrl(url) || ctx == null){
            return false;
        }
        // Asset URLs count as in-app without any path check.
        if(isAssetUrl(url)) {
            return true;
        }
        try {
            String filePath = ctx.getFilesDir().getAbsolutePath();
            filePath = new File(filePath).getCanonicalPath();
            String uri = URLDecoder.decode(url, "UTF-8");
            File file = new File(uri.substring(7));
            // Both paths are made canonical so that ".." segments and symbolic links resolve
            // before the prefix check.
            file = file.getCanonicalFile();
            return file.getPath().startsWith(filePath);
        } catch (Throwable ignore) {
        }

        // Reached only when decoding or path resolution threw, which counts as outside.
        return false;
    }

    public static void enterFullScreen(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        activity.getWindow().setAttributes(params);

        // The insets controller exists only from API level R, so older platforms rely on the
        // window flags alone.
        WindowInsetsController controller = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? activity.getWindow().getDecorView().getWindowInsetsController() : null;
        if(controller != null){
            controller.hide(WindowInsets.Type.statusBars());
            controller.hide(WindowInsets.Type.navigationBars());
        }
    }

    public static void exitFullScreen(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        activity.getWindow().setAttributes(params);

        WindowInsetsController controller = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? activity.getWindow().getDecorView().getWindowInsetsController() : null;
        if(controller != null){
            controller.show(WindowInsets.Type.statusBars());
            controller.show(WindowInsets.Type.navigationBars());
        }
    }

    public static boolean isAssetUrl(String url){
        return !TextUtils.isEmpty(url) && url.startsWith("file:///android_asset/");
    }

    public static boolean isFileUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("file");
    }

    public static boolean isHttpUrl(String url) {
        // Prefix match only, so https URLs count as http too.
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }

    public static boolean isJavaBridgeThread() {
        // Compared without case to the name of the thread on which WebView runs calls into objects
        // added with addJavascriptInterface.
        return Thread.currentThread().getName().equalsIgnoreCase("JavaBridge");
    }

    public static void enterLandscapeFullScreen(Activity activity) {
        // Orientation is set before the window flags; exitToPortraitMode does the same with
        // portrait.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        enterFullScreen(activity);
    }

    public static void exitToPortraitMode(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        exitFullScreen(activity);
    }
}
