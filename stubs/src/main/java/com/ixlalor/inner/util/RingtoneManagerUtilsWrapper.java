/*
 * Stand-in for the device vendor's framework class
 * com.ixlalor.inner.util.RingtoneManagerUtilsWrapper, which only exists on the vendor's devices.
 * The vendor's vibration scenes are not here, so no ringtone has one (-1, as on other devices).
 */
package com.ixlalor.inner.util;

import android.content.Context;
import android.net.Uri;

public class RingtoneManagerUtilsWrapper {

    public static int getVibratorSceneId(Context context, Uri ringtoneUri) {
        return -1;
    }
}
