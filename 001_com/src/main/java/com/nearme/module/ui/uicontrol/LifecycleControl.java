/*
 * The six basic lifecycle hooks shared by activity and fragment controls.
 */
package com.nearme.module.ui.uicontrol;

public interface LifecycleControl {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

}
