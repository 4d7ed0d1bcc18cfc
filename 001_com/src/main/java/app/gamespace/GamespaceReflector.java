/*
 * Reaches static methods of GameSpaceNavigator through reflection, looking each one up by name
 * with getMethod on every call and invoking it with a null receiver. The class reference is
 * captured once in the static initializer; when it is null, or lookup or invocation throws, the
 * stack trace is printed and the boolean queries return false while launchTarget does nothing.
 */
package app.gamespace;

import android.content.Context;

import com.ixlalor.gamespace.GameSpaceNavigator;

public class GamespaceReflector {
    private static final Class<?> gamespaceClass;

    static {
        Class<GameSpaceNavigator> cls;
        try {
            cls = GameSpaceNavigator.class;
        } catch (Exception e) {
            e.printStackTrace();
            cls = null;
        }
        gamespaceClass = cls;
    }

    public static boolean queryCocosAvailable(Context context) {
        if (gamespaceClass != null) {
            try {
                // A method returning null fails the Boolean unboxing with NullPointerException,
                // which the catch turns into false, just as a non-Boolean result does through
                // ClassCastException.
                return ((Boolean) gamespaceClass.getMethod("isCocosAvailable", Context.class).invoke(null, context)).booleanValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean queryEpicGamesAvailable(Context context) {
        if (gamespaceClass != null) {
            try {
                return ((Boolean) gamespaceClass.getMethod("isEpicGamesAvailable", Context.class).invoke(null, context)).booleanValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void launchTarget(Context context, String route, String pageNum) {
        if (gamespaceClass != null) {
            try {
                gamespaceClass.getMethod("jump", Context.class, String.class, String.class).invoke(null, context, route, pageNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean requestAccountUpdateDialog(Context context) {
        if (gamespaceClass != null) {
            try {
                return ((Boolean) gamespaceClass.getMethod("showAccountUpdateDialog", Context.class).invoke(null, context)).booleanValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
