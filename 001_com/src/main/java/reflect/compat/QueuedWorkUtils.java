/*
 * Calls the static add, remove and singleThreadExecutor methods of android.app.QueuedWork by
 * reflection. The class is looked up by name again on every call.
 */
package reflect.compat;

import com.nearme.common.util.ReflectHelp;

import java.util.concurrent.ExecutorService;

public class QueuedWorkUtils {
    private static final String QUEUED_WORK_CLASS = "android.app.QueuedWork";

    private static final String ADD = "add";
    private static final String REMOVE = "remove";
    private static final String SINGLE_THREAD_EXECUTOR = "singleThreadExecutor";

    public static void addWork(Runnable runnable) {
        Class<?> clazz = ReflectHelp.getClassFromName(QUEUED_WORK_CLASS);
        // Any value that add returns is discarded.
        ReflectHelp.invokeStatic(clazz, ADD, new Class<?>[] {Runnable.class}, new Object[] {runnable});
    }

    public static void removeWork(Runnable runnable) {
        Class<?> clazz = ReflectHelp.getClassFromName(QUEUED_WORK_CLASS);
        // The runnable is passed through as the same reference the caller holds.
        ReflectHelp.invokeStatic(clazz, REMOVE, new Class<?>[] {Runnable.class}, new Object[] {runnable});
    }

    /**
     * 获取单线程线程池
     */
    public static ExecutorService getSingleThreadExecutor() {
        Class<?> clazz = ReflectHelp.getClassFromName(QUEUED_WORK_CLASS);
        // The result is cast to ExecutorService, and a null result passes through as null.
        return (ExecutorService) ReflectHelp.invokeStatic(clazz, SINGLE_THREAD_EXECUTOR, null, null);
    }
}
