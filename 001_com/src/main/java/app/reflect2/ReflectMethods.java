/*
 * Finds methods by name and parameter types, searching a class and then its superclasses, and
 * invokes them. Found methods are kept in a static CacheMap created with 32, keyed by class name,
 * method name and the printed parameter types. The compat classes pass results from
 * findMethodByParams straight into invokeWithArgs. Invocation failures go to ExceptionHandler and
 * give null.
 */
package app.reflect2;

import com.ixlalor.utils.reflection.utils.Assert;
import com.ixlalor.utils.reflection.utils.CacheMap;
import com.ixlalor.utils.reflection.utils.ExceptionHandler;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

public class ReflectMethods {
   private static final Map METHOD_CACHE;

   static {
      METHOD_CACHE = new CacheMap(32);
   }

   public ReflectMethods() {
      super();
   }

   public static Method findMethod(Class<?> clazz, String name) {
      // Passes an empty type array rather than null, so only a no-argument method with this name
      // matches.
      return ReflectMethods.findMethodByParams(clazz, name);
   }

   public static Method findMethodByParams(Class<?> clazz, String name, Class<?>... parameterTypes) {
      Assert.notNull(((Object)clazz), "Class must not be null");
      Assert.notNull(((Object)name), "Method name must not be null");

      // Key example: class a.B, name "run" and one int parameter give "a.Brun[int]".
      Object cached = ReflectMethods.METHOD_CACHE.get(clazz.getName() + name + Arrays.toString(parameterTypes));
      if(cached != null) {
         return ((Method)cached);
      }

      // Interfaces expose their methods through getMethods(); classes through getDeclaredMethods().
      for(Object current = clazz; current != null; current = ((Class)current).getSuperclass()) {
         Method[] methods = ((Class)current).isInterface() ? ((Class)current).getMethods() : ((Class)current).getDeclaredMethods();
         int length = methods.length;
         int index = 0;
         while(index < length) {
            Object method = methods[index];
            // A null parameterTypes matches the first method of that name whatever its parameters;
            // otherwise the types must match exactly, in order, with no widening or subtype
            // matching.
            if(name.equals(((Method)method).getName()) && (parameterTypes == null || Arrays.equals(((Object[])parameterTypes), ((Method)method).getParameterTypes()))) {
               ReflectMethods.METHOD_CACHE.put(clazz.getName() + name + Arrays.toString(parameterTypes), method);
               return ((Method)method);
            }

            ++index;
         }
      }

      return null;
   }

   public static Object invokeNoArgs(Method method, Object target) {
      return ReflectMethods.invokeWithArgs(method, target);
   }

   /**
    * Exceptions thrown inside the called method arrive wrapped in InvocationTargetException, a
    * ReflectiveOperationException, so they also end here with a null result; a static method takes
    * a null target.
    */
   public static Object invokeWithArgs(Method method, Object target, Object... args) {
      try {
         return method.invoke(target, args);
      }
      catch(ReflectiveOperationException e) {
         ExceptionHandler.handle(((Exception)e));
         return null;
      }
   }
}
