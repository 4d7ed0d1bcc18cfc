/*
 * Static pass-throughs that hand a camera metadata object, or a CaptureResult, to
 * CameraMetadataNativeWrapper and return whatever it gives back, typed only as Object. No state is
 * kept, so calls need no order.
 */
package com.oplus.compat.hardware.camera2.impl;

import android.hardware.camera2.CaptureResult;

import com.color.inner.hardware.camera2.impl.CameraMetadataNativeWrapper;

public class CameraMetadataNativeNativeOplusCompat {
    /**
     * Both arguments go to the wrapper as given, and its result is returned without any check.
     */
    public static Object copyBufCompat(Object metadata, long value) {
        return CameraMetadataNativeWrapper.copyBuf(metadata, value);
    }

    public static Object getBufSizeCompat(Object metadata) {
        return CameraMetadataNativeWrapper.getBufSize(metadata);
    }

    public static Object getMetadataPtrCompat(Object metadata) {
        return CameraMetadataNativeWrapper.getMetadataPtr(metadata);
    }

    public static Object getVendorTagIdCompat(CaptureResult captureResult) {
        return CameraMetadataNativeWrapper.getVendorTagId(captureResult);
    }
}
