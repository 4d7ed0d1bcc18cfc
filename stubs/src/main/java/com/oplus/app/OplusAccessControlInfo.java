/*
 * Stand-in for the device vendor's framework class com.oplus.app.OplusAccessControlInfo (the
 * state of one app under the vendor's app hiding and encryption), which only exists on the
 * vendor's devices. It holds the package name and the two states, as the framework hands them to
 * an IOplusAccessControlObserver.
 */
package com.oplus.app;

public class OplusAccessControlInfo {

    /** Package name of the app. */
    public String mName;

    /** Whether the app's launcher icon is hidden. */
    public boolean isHideIcon;

    /** Whether the app is encrypted (locked). */
    public boolean isEncrypted;
}
