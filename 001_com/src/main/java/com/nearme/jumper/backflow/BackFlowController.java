/*
 * Contract for showing and hiding a back-flow float view on an activity for a given package, and
 * for releasing it.
 */
package com.nearme.jumper.backflow;

import android.app.Activity;

public interface BackFlowController {
    void show(Activity activity, String packageName);

    void hide(Activity activity);

    void showWithCallback(Activity activity, String packageName, BackFlowCallback callback);

    void release();
}
