package app.router;

/**
 * Generic single-value callback.
 */
public interface ValueCallback2<T> {
  void accept(T value);
}
