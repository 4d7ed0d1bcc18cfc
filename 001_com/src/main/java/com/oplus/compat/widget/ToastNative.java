/*
 * Exposes a Toast's window layout parameters on P and later. The public method checks the version
 * first, then calls a reflected method on the toast through a holder bound to Toast.
 */
package com.oplus.compat.widget;

import annotation.RequiresApi;

import android.os.Build;
import android.view.WindowManager;
import android.widget.Toast;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.ReflectMethod;

/**
 * Toast原生工具类
 */
public class ToastNative {

    private ToastNative() {}

    /**
     * 对应Toast#getWindowParams()
     *
     * @return Toast窗口参数
     * @throws UnSupportedApiVersionException 版本不符合API要求
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public static WindowManager.LayoutParams getWindowParams(Toast toast) throws UnSupportedApiVersionException {
        // Older versions fail here, before the holder class is touched.
        if (!VersionUtils.isP()) {
            throw new UnSupportedApiVersionException("not supported before P");
        }
        return ReflectInfo.getWindowParams.invoke(toast);
    }

    /**
     * Its static block runs on first access, binding this holder to Toast before getWindowParams
     * is read.
     */
    private static class ReflectInfo {

        static {
            // 绑定反射类
            RefClass.load(ReflectInfo.class, Toast.class);
        }

        private static ReflectMethod<WindowManager.LayoutParams> getWindowParams;
    }

}
