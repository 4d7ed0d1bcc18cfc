/*
 * Keeps one process-wide Navigator in a static field; getNavigator returns null until setNavigator
 * runs, and each later set replaces it.
 */
package app.navigation;

public class NavigatorHolder {
    private static Navigator navigator;


    private NavigatorHolder() {}

    public static Navigator getNavigator() {
        return navigator;
    }

    public static void setNavigator(Navigator navigator) {
        NavigatorHolder.navigator = navigator;
    }
}
