/*
 * Finds fields by name, type or both, searching a class and then its superclasses, and reads or
 * writes their values. Matches are kept in a static CacheMap created with 32, so the Field handed
 * to getFieldValue or setFieldValue usually comes from one lookup. Access failures go to
 * ExceptionHandler, after which a read yields null and a write is skipped.
 */
package app.reflect2;

import com.ixlalor.utils.reflection.utils.Assert;
import com.ixlalor.utils.reflection.utils.CacheMap;
import com.ixlalor.utils.reflection.utils.ExceptionHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class ReflectFields {

   private static final Map FIELD_CACHE = new CacheMap(32);

   /**
    * A null type matches any field type, so the first field with this name wins, and the class
    * itself is searched before its superclasses.
    */
   public static Field findField(Class<?> clazz, String name) {
      return ReflectFields.findFieldOfType(clazz, name, null);
   }

   public static Field findFieldOfType(Class<?> clazz, String name, Class<?> type) {
      Assert.notNull(((Object)clazz), "Class must not be null");
      // A null name or type acts as a wildcard; the assertion receives false only when both are
      // null.
      boolean specified = name != null || type != null ? true : false;
      Assert.isTrue(specified, "Either name or type of the field must be specified");

      // Key uses class name, field name and field type, so searches with different types are
      // cached separately.
      Object cached = FIELD_CACHE.get(clazz.getName() + "#" + name + "#" + type);
      // Null parts print as "null", e.g. class a.B, name "x" and no type give the key
      // "a.B#x#null".
      if(cached != null) {
         return ((Field)cached);
      }

      // Walks up the class hierarchy, stopping before Object.
      Object current = clazz;
      while(!Object.class.equals(current)) {
         // getSuperclass returns null for an interface, so a null current ends the search here
         // rather than at the loop test.
         if(current != null) {
            Field[] fields = ((Class)current).getDeclaredFields();
            int index = 0;
            while(index < fields.length) {
               Object field = fields[index];
               // Within one class, getDeclaredFields order decides which of several matches is
               // returned, e.g. a type-only search yields the first declared field of that type.
               if((name == null || name.equals(((Field)field).getName())) && (type == null || type.equals(((Field)field).getType()))) {
                  FIELD_CACHE.put(clazz.getName() + "#" + name + "#" + type, field);
                  return ((Field)field);
               }

               ++index;
            }

            current = ((Class)current).getSuperclass();
         }
         else {
            break;
         }
      }

      return null;
   }

   /**
    * Primitive values come back boxed, and for a static field the target is ignored.
    */
   public static Object getFieldValue(Field field, Object target) {
      try {
         // Private fields are made accessible here, as in setFieldValue.
         if(Modifier.isPrivate(field.getModifiers())) {
            field.setAccessible(true);
         }

         return field.get(target);
      }
      catch(IllegalAccessException e) {
         ExceptionHandler.handle(((Exception)e));
         return null;
      }
   }

   /**
    * Only private fields are opened with setAccessible; an IllegalAccessException is handed to
    * ExceptionHandler and the write is skipped.
    */
   public static void setFieldValue(Field field, Object target, Object value) {
      try {
         if(Modifier.isPrivate(field.getModifiers())) {
            field.setAccessible(true);
         }

         field.set(target, value);
      }
      catch(IllegalAccessException e) {
         ExceptionHandler.handle(((Exception)e));
      }
   }
}
