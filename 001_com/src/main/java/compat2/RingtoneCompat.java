/*
 * Returns the ringtone Uri for a subscription id, choosing RingtoneManagerWrapper, a reflective
 * static call on RingtoneManager, or AppException by platform version.
 */
package compat2;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.ixlalor.inner.media.RingtoneManagerWrapper;

import app.compat3.AppException;
import support.AshmemSupport;
import app.reflect2.ReflectMethods;

public class RingtoneCompat {
   public RingtoneCompat() {
      super();
   }

   public static Uri getActualRingtoneUri(Context context, int subId) {
      int sdkInt = Build.VERSION.SDK_INT;
      // This branch tests isAvailableForVersion("10.9.1") while the next tests isAvailable(), so
      // on Q and later the path depends on both results.
      if(sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isAvailableForVersion("10.9.1")) {
         return RingtoneManagerWrapper.getActualRingtoneUriBySubId(context, subId);
      }
      else if(sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable() || sdkInt == Build.VERSION_CODES.P || sdkInt == Build.VERSION_CODES.O) {
         // Static method, so null is the target; the result is cast to Uri and is null after a
         // handled failure.
         return ((Uri)ReflectMethods.invokeWithArgs(ReflectMethods.findMethodByParams(RingtoneManager.class, "getActualRingtoneUriBySubId", Context.class, Integer.TYPE), null, new Object[]{context, subId}));
      }
      else {
         throw new AppException("not Supported");
      }
   }
}
