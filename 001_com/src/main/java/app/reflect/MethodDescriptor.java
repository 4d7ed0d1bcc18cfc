/*
 * Holds a method name and its parameter type names, which MethodCache uses for reflective lookups.
 */
package app.reflect;

public class MethodDescriptor {
  private String name;
  private String[] parameterTypes;

  public MethodDescriptor(String name, String[] parameterTypes) {
    this.name = name;
    this.parameterTypes = parameterTypes;
  }

  public String getName() {
    return name;
  }

  public String[] getParameterTypes() {
    return parameterTypes;
  }
}
