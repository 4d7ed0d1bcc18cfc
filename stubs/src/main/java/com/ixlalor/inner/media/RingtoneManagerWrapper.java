/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.media.RingtoneManagerWrapper,
 * which only exists on the vendor's devices. The platform keeps one ringtone for all SIMs, so each
 * subscription gets the platform's default ringtone.
 */
package com.ixlalor.inner.media;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

public class RingtoneManagerWrapper {

    public static Uri getActualRingtoneUriBySubId(Context context, int subId) {
        return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
    }
}
