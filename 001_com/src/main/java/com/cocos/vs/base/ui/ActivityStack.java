package com.cocos.vs.base.ui;

/**
 * The instant games' app-wide exit: when they run as an app of their own, leaving the home a
 * second time ends the app's process.
 */
public class ActivityStack {
    public static void exitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
