/*
 * Non-instantiable class with a private constructor and no fields or other members.
 */
package app.viewbind;

public final class ConstantsHolder {

  private ConstantsHolder() {
  }
}
