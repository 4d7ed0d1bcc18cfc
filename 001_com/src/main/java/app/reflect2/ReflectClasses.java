/*
 * Looks up classes, public constructors and member classes by reflection, and keeps the results in
 * two static CacheMap instances, each created with 32, so repeated lookups skip reflection.
 * Constructors are found by first loading their class through forName, so the class lands in the
 * class cache too. When a lookup fails, the exception goes to ExceptionHandler and, if that
 * returns, the method yields null.
 */
package app.reflect2;

import annotation.NonNull;

import com.ixlalor.utils.reflection.utils.CacheMap;
import com.ixlalor.utils.reflection.utils.ExceptionHandler;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Map;

public class ReflectClasses {
   /**
    * Shared by forName and getInstance-free member lookups: getInnerClass stores under the outer
    * class name directly followed by the simple name, e.g. "a.Outer" and "Inner" give
    * "a.OuterInner".
    */
   private static final Map CLASS_CACHE;
   private static final Map CONSTRUCTOR_CACHE;

   static {
      CLASS_CACHE = new CacheMap(32);
      CONSTRUCTOR_CACHE = new CacheMap(32);
   }

   public ReflectClasses() {
      super();
   }

   public static Class forName(String className) {
      Object cached = CLASS_CACHE.get(className);
      if(cached == null) {
         try {
            // If loading fails, cached stays null, so nothing is stored and the next call for this
            // name tries to load it again.
            cached = Class.forName(className);
            CLASS_CACHE.put(className, cached);
         }
         catch(ReflectiveOperationException e) {
            ExceptionHandler.handle(e);
         }
      }

      return ((Class)cached);
   }

   /**
    * Cached by class name together with the parameter types.
    */
   public static Constructor<?> getConstructor(@NonNull String className, Class<?>... parameterTypes) {
      // Arrays.toString turns the types into text, e.g. class "a.B" with String.class gives
      // "a.B[class java.lang.String]", and no types give "a.B[]".
      String key = className + Arrays.toString(parameterTypes);
      Object cached = CONSTRUCTOR_CACHE.get(key);
      if(cached != null) {
         return ((Constructor)cached);
      }

      Class clazz = ReflectClasses.forName(className);
      if(clazz != null) {
         try {
            // Class.getConstructor finds only public constructors whose parameter types match
            // exactly, in order.
            Constructor constructor = clazz.getConstructor(parameterTypes);
            CONSTRUCTOR_CACHE.put(key, constructor);
            return constructor;
         }
         catch(NoSuchMethodException | SecurityException e) {
            ExceptionHandler.handle(e);
            return null;
         }
      }

      // Reached when forName could not load the class.
      return null;
   }

   // Looks up a declared member class by simple name; cached under the outer class name plus that name.
   public static Class getInnerClass(Class outerClass, String simpleName) {
      Object cached = CLASS_CACHE.get(outerClass.getName() + simpleName);
      if(cached != null) {
         return ((Class)cached);
      }

      Class[] declaredClasses = outerClass.getDeclaredClasses();
      int index = 0;
      while(index < declaredClasses.length) {
         Class innerClass = declaredClasses[index];
         if(simpleName.equals(innerClass.getSimpleName())) {
            CLASS_CACHE.put(outerClass.getName() + simpleName, innerClass);
            return innerClass;
         }

         ++index;
      }

      // A miss is not cached, so each later call for an absent name scans the declared classes
      // again.
      return null;
   }
}
