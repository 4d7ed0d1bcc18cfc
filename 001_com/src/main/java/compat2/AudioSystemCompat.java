/*
 * Reads and sets the audio force-use configuration, and exposes integer constants for it. The path
 * is picked by platform version. From Q onward with AshmemSupport.isAvailable() true it calls
 * AudioSystemWrapper. On Q and later without it, and on O and P, it loads
 * android.media.AudioSystem by name through ReflectClasses and calls its static int methods
 * through ReflectMethods. Both caches then answer repeated calls without reflection. Other
 * versions get AppException.
 */
package compat2;

import android.os.Build;

import com.ixlalor.inner.media.AudioSystemWrapper;

import app.compat3.AppException;
import support.AshmemSupport;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;

public class AudioSystemCompat {
   /**
    * Public int fields assigned once in the static block at class load.
    */
   public static int FLAG_BIT_H;
   public static int FLAG_BIT_I;
   public static int FLAG_MASK_A;
   public static int FLAG_MASK_B;
   public static int FORCE_HEADPHONES;
   public static int FORCE_NONE;
   public static int FORCE_PRIMARY;
   public static int FORCE_SECONDARY;
   public static int FORCE_SPEAKER;

   static {
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !AshmemSupport.isAvailable()) {
         FORCE_PRIMARY=1;
          FORCE_SECONDARY=10;
          FORCE_NONE=0;
          FORCE_SPEAKER=1;
          FORCE_HEADPHONES=2;
          FLAG_MASK_A=896;
          FLAG_MASK_B=112;
          FLAG_BIT_H=134217728;
          FLAG_BIT_I=67108864;
      }
      else {
         FORCE_PRIMARY=1;
          FORCE_SECONDARY=10;
          FORCE_NONE=0;
          FORCE_SPEAKER=1;
          FORCE_HEADPHONES=2;
          FLAG_MASK_A=896;
          FLAG_MASK_B=112;
          FLAG_BIT_H=134217728;
          FLAG_BIT_I=67108864;
      }
   }

   public AudioSystemCompat() {
      super();
   }

   /**
    * Same version rule as setForceUse: e.g. SDK 28 goes through reflection, while SDK 27 throws
    * AppException.
    */
   public static int getForceUse(int usage) {
      int sdkInt = Build.VERSION.SDK_INT;
      if(sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
         return AudioSystemWrapper.getForceUse(usage);
      }
      else if(sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable() || sdkInt == Build.VERSION_CODES.P || sdkInt == Build.VERSION_CODES.O) {
         // The method is static, so null is the invoke target; usage is boxed into a one-element
         // argument array and the Integer result is unboxed.
         return ((Integer)ReflectMethods.invokeWithArgs(ReflectMethods.findMethodByParams(ReflectClasses.forName("android.media.AudioSystem"), "getForceUse", Integer.TYPE), null, new Object[]{usage})).intValue();
      }
      else {
         throw new AppException("not Supported");
      }
   }

   /**
    * Returns whatever int the wrapper or the reflected method gives back.
    */
   public static int setForceUse(int usage, int config) {
      int sdkInt = Build.VERSION.SDK_INT;
      if(sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
         return AudioSystemWrapper.setForceUse(usage, config);
      }
      else if(sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable() || sdkInt == Build.VERSION_CODES.P || sdkInt == Build.VERSION_CODES.O) {
         // The lookup key holds both int types, e.g. "android.media.AudioSystemsetForceUse[int,
         // int]", so this method is cached apart from getForceUse.
         return ((Integer)ReflectMethods.invokeWithArgs(ReflectMethods.findMethodByParams(ReflectClasses.forName("android.media.AudioSystem"), "setForceUse", Integer.TYPE, Integer.TYPE), null, new Object[]{usage, config})).intValue();
      }
      else {
         // Reached below O and on SDK 27, which matches neither O nor P.
         throw new AppException("not Supported");
      }
   }
}
