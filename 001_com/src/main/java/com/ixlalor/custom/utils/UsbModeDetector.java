/*
 * Maps HardwareDetector.getModeType() to a Mode: 1 gives JCC, 2 gives SW, and any other value
 * gives NONE.
 */
package com.ixlalor.custom.utils;

public class UsbModeDetector extends BaseModeDetector {

    @Override
    protected Mode detectMode() {
        Mode mode = Mode.NONE;
        switch (HardwareDetector.getModeType()) {
            case 1:
                mode = Mode.JCC;
                break;
            case 2:
                mode = Mode.SW;
                break;
            default:
                break;
        }
        return mode;
    }

}
