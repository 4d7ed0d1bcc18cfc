/*
 * Looks up the vibration scene id tied to a ringtone Uri. On API 29+ with AshmemSupport it uses
 * the wrapper; on API 26, 28, or 29+ without AshmemSupport it calls a static method through
 * reflection.
 */
package compat;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;

import com.ixlalor.inner.util.RingtoneManagerUtilsWrapper;

import java.lang.reflect.Method;

import support.AshmemSupport;

/**
 * 类说明：振动场景
 */
public class VibratorScene {
    public static int getVibratorSceneId(Context context, Uri ringtoneUri)
    {
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q && AshmemSupport.isAvailable())
        {
            return RingtoneManagerUtilsWrapper.getVibratorSceneId(context,ringtoneUri);
        }
        else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable())||Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> cls = ReflectClasses.forName("com.ixlalor.util.RingtoneManagerUtils");
            Method method = ReflectMethods.findMethodByParams(cls,"getVibratorSceneId", Context.class, Uri.class);
            return (Integer) ReflectMethods.invokeWithArgs(method, null,context,ringtoneUri);
        }
        else {
            // Unlike the other compat classes here, unsupported API levels such as 27 return -1
            // instead of throwing.
            return -1;
        }
    }
}
