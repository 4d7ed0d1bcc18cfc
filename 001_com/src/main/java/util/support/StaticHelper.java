/*
 * Class that cannot be instantiated: the private constructor blocks instances, and it declares no
 * members.
 */
package util.support;

public final class StaticHelper {
  private StaticHelper() {
  }
}
