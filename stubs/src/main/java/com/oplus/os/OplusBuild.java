/*
 * Stand-in for the device vendor's framework class com.oplus.os.OplusBuild (build facts of the
 * vendor OS), which only exists on the vendor's devices. Here no vendor OS runs, so its version
 * code is 0 (none), which reads as older than every version the app checks for.
 */
package com.oplus.os;

public class OplusBuild {

    /** The vendor OS version code; 0 where no vendor OS runs. */
    public static int getOplusOSVERSION() {
        return 0;
    }
}
