/*
 * Passes each configuration change the layout receives, after the default handling, on to one
 * optional listener.
 */
package com.ixlalor.gamespace.modular.toolbox.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ToolGuideLinearLayout extends LinearLayout {
    public interface ConfigurationChangeListener {
        void onConfigurationChanged(Configuration newConfig);
    }

    private ConfigurationChangeListener configurationListener;

    public ToolGuideLinearLayout(Context context) {
        super(context);
    }


    public ToolGuideLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolGuideLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The listener is optional; with none set the change is only handled by the base class.
        if ( configurationListener != null ) {
            configurationListener.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Holds a single listener, replacing any earlier one; passing null stops forwarding.
     */
    public void setOnConfigurationChangeListener(ConfigurationChangeListener listener) {
        this.configurationListener = listener;
    }
}
