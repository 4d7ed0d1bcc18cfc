/*
 * Callback that receives the new Configuration when it changes.
 */
package com.nearme.module.ui.uicontrol;

import android.content.res.Configuration;

public interface ConfigurationListener {

    void onConfigurationChanged(Configuration newConfig);
}
