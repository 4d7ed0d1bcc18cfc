package exposureapi;

import app.exposure.ExposureBucket;

/**
 * Takes a page's merged exposure bucket: report uploads it, onDiscard is given a bucket that is
 * not uploaded.
 */
public interface ExposureUploader {

    void onDiscard(ExposureBucket bucket);

    void report(ExposureBucket bucket);
}
