/*
 * Calls Handler.hasCallbacks by reflection to tell whether the given Runnable is queued on that
 * handler.
 */
package reflect.compat;

import android.os.Handler;

import com.nearme.common.util.ReflectHelp;

public class HandlerUtils {
    /**
     * 用于判断Handler是否存在Pending的Callback。相关逻辑的执行可能会受到Handler队列阻塞以及Handler切换线程情况的影响，
     * 请谨慎使用。
     */
    public static final boolean hasPendingCallback(Handler handler, Runnable callback) {
        Object o = ReflectHelp.invoke(handler, "hasCallbacks", new Class<?>[]{
                Runnable.class
        }, new Object[]{
                callback
        });
        // The result is cast and auto-unboxed, with no default.
        return (Boolean)o;
    }
}
