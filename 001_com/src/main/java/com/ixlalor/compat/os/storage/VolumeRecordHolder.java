/*
 * Carries a volume record to onVolumeRecordChanged callbacks, holding a VolumeRecordWrapper from
 * the wrapper path or a raw platform object from the reflective path.
 */
package com.ixlalor.compat.os.storage;

import com.ixlalor.inner.os.storage.VolumeRecordWrapper;

import app.reflect2.ReflectClasses;

public class VolumeRecordHolder {
    private VolumeRecordWrapper volumeRecord;

    VolumeRecordHolder(VolumeRecordWrapper record) {
        volumeRecord = record;
    }

    private Object rawVolumeRecord;

    /**
     * A null argument or any other type leaves rawVolumeRecord null.
     */
    VolumeRecordHolder(Object volumeRecord) {
        Class<?> recordClass = ReflectClasses.forName("android.os.storage.VolumeRecord");
        if (recordClass.isInstance(volumeRecord)) {
            rawVolumeRecord = volumeRecord;
        }
    }
}
