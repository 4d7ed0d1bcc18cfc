/*
 * Resolves methods of one named class from a table of descriptors and memoizes the resulting
 * Method objects. findMethod checks the memo first. Otherwise it loads the class by name, turns
 * the descriptor's parameter type names into Class objects, looks up the declared method and
 * stores it under the same key. hasMethod checks only the descriptor table.
 */
package app.reflect;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class MethodCache {
  private String name;
  private String className;
  private Map<String, MethodDescriptor> methodInfos = null;
  private boolean cacheEnabled;
  private Map<String, Method> methodCache = new HashMap<>();

  public MethodCache(String name, String className, Map<String, MethodDescriptor> methodInfos,
      boolean cacheEnabled) {
    this.name = name;
    this.className = className;
    this.methodInfos = methodInfos;
    this.cacheEnabled = cacheEnabled;
  }

  /**
   * Null or empty names yield null, which getDeclaredMethod treats as no parameters; an unknown
   * name throws ClassNotFoundException.
   */
  private Class<?>[] resolveParamTypes(String[] params) throws ClassNotFoundException {
    if (params == null || params.length == 0) {
      return null;
    }

    Class<?>[] result = new Class<?>[params.length];
    for (int i = 0; i < result.length; i++) {
      result[i] = classForName(params[i]);
    }
    return result;
  }

  /**
   * Primitive names map to their class literals because Class.forName cannot load them; other
   * names need the full class name, so "java.lang.String" gives String.class.
   */
  private static Class<?> classForName(String typeName) throws ClassNotFoundException {
    switch (typeName) {
      case "boolean": return boolean.class;
      case "byte": return byte.class;
      case "char": return char.class;
      case "short": return short.class;
      case "int": return int.class;
      case "long": return long.class;
      case "float": return float.class;
      case "double": return double.class;
      default: return Class.forName(typeName);
    }
  }

  public boolean hasMethod(String methodName) {
    if (methodInfos == null) {
      return false;
    } else {
      return methodInfos.containsKey(methodName);
    }
  }

  public String getClassName() {
    return className;
  }

  /**
   * methodInfos must be non-null. A key missing from it gives a null descriptor; that
   * NullPointerException, like a missing class or method, is caught and null is returned, and
   * failed lookups are not memoized.
   */
  public Method findMethod(String key) {
    Method method = null;

    if ((method = methodCache.get(key)) != null) {
      return method;
    }

    final MethodDescriptor descriptor = methodInfos.get(key);

    try {
      final Class<?> clazz = Class.forName(this.className);
      method = clazz.getDeclaredMethod(descriptor.getName(), resolveParamTypes(descriptor.getParameterTypes()));
      methodCache.put(key, method);
      return method;
    } catch (Exception e) {

    }
    return null;
  }

  public String getName() {
    return name;
  }

  public boolean isCacheEnabled() {
    return cacheEnabled;
  }
}
