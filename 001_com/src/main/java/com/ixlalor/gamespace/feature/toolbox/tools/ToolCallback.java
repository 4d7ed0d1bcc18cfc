/*
 * Contract for toolbox tiles: availability check, click handling and esport-mode change
 * notification.
 */
package com.ixlalor.gamespace.feature.toolbox.tools;

public interface ToolCallback {

    boolean isAvailable();

    void onClick();

    void onToggle(boolean esportModeEnabled);
}
