/*
 * Gives callers the names of the volume-change broadcast action and extras, and reads the devices
 * for a stream, picking the implementation by platform version. From Q onward with
 * AshmemSupport.isAvailable() true it calls AudioManagerWrapper. On Q and later without it, and on
 * O and P, it calls AudioManager's getDevicesForStream(int) through ReflectMethods. Other versions
 * get AppException. The public string fields are assigned once, in the static block, when the
 * class loads.
 */
package compat2;

import android.media.AudioManager;
import android.os.Build;

import com.ixlalor.inner.media.AudioManagerWrapper;

import app.compat3.AppException;
import support.AshmemSupport;
import app.reflect2.ReflectMethods;

public class AudioManagerCompat {

    public static String ACTION_VOLUME_CHANGED;
    public static String ACTION_STREAM_DEVICES_CHANGED;
    public static String EXTRA_STREAM_TYPE;
    public static String EXTRA_STREAM_VALUE;
    
    static {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !AshmemSupport.isAvailable()) {
            ACTION_VOLUME_CHANGED="android.media.VOLUME_CHANGED_ACTION";
            ACTION_STREAM_DEVICES_CHANGED="android.media.STREAM_DEVICES_CHANGED_ACTION";
            EXTRA_STREAM_TYPE="android.media.EXTRA_VOLUME_STREAM_TYPE";
            EXTRA_STREAM_VALUE="android.media.EXTRA_VOLUME_STREAM_VALUE";
        } else {
            ACTION_VOLUME_CHANGED="android.media.VOLUME_CHANGED_ACTION";
            ACTION_STREAM_DEVICES_CHANGED="android.media.STREAM_DEVICES_CHANGED_ACTION";
            EXTRA_STREAM_TYPE="android.media.EXTRA_VOLUME_STREAM_TYPE";
            EXTRA_STREAM_VALUE="android.media.EXTRA_VOLUME_STREAM_VALUE";
        }
    }
    
    public static int getDevicesForStream(int streamType, AudioManager audioManager) {
        int sdkInt = Build.VERSION.SDK_INT;
        if(sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
            return AudioManagerWrapper.getDevicesForStream(streamType, audioManager);
        }
        // Other supported platform versions go through reflection on the hidden API.
        else if(sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable() || sdkInt == Build.VERSION_CODES.P || sdkInt == Build.VERSION_CODES.O) {
            // The method is looked up with the primitive int type, so it matches
            // getDevicesForStream(int); streamType is boxed as the single argument, and the
            // Integer result is unboxed.
            return ((Integer)ReflectMethods.invokeWithArgs(ReflectMethods.findMethodByParams(AudioManager.class, "getDevicesForStream", Integer.TYPE), audioManager, new Object[]{streamType})).intValue();
        }
        else {
            // Reached below O, and also on SDK 27 (O_MR1), which equals neither O (26) nor P (28)
            // and is below Q.
            throw new AppException("not Supported");
        }
    }
}
