/*
 * Receives either a typed result on success or, on failure, the url that failed.
 */
package lanrelin.core;

public interface Callback<T> {
    void onSuccess(T data);

    void onError(String url);
}
