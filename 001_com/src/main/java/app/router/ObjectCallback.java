/*
 * Single-method callback that receives one value typed as Object.
 */
package app.router;

public interface ObjectCallback {

  void accept(Object value);
}
