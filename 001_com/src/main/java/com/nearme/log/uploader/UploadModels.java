package com.nearme.log.uploader;

/**
 * The callbacks that log uploads and upload checks report to.
 */
public class UploadModels {

    public interface UploadCallback {
    }

    public interface CheckCallback {
    }
}
