/*
 * Stand-in for the device vendor's framework class
 * com.color.inner.hardware.camera2.impl.CameraMetadataNativeWrapper, which only exists on the
 * vendor's devices. The metadata pointer comes from the platform's CameraMetadataNative; the
 * vendor's buffer copy and vendor tag id have no platform counterpart: no buffer (null, size 0)
 * and no tag id (0).
 */
package com.color.inner.hardware.camera2.impl;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.impl.CameraMetadataNative;

public class CameraMetadataNativeWrapper {

    public static byte[] copyBuf(Object metadata, long value) {
        return null;
    }

    public static int getBufSize(Object metadata) {
        return 0;
    }

    public static long getMetadataPtr(Object metadata) {
        return ((CameraMetadataNative) metadata).getMetadataPtr();
    }

    public static long getVendorTagId(CaptureResult captureResult) {
        return 0L;
    }
}
