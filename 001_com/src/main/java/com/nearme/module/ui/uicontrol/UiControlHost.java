/*
 * Contract for a host that reports attachment, takes an integer mode and binds another host.
 */
package com.nearme.module.ui.uicontrol;

public interface UiControlHost {
    boolean isAttached();

    void setMode(int mode);

    void bindHost(UiControlHost host);

}
