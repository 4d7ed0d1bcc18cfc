/*
 * Class with no members; the private constructor prevents creating instances.
 */
package app.util3;

public final class Utils {
    private Utils() {
    }
}
