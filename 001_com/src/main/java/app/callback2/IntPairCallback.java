/*
 * Callback that delivers two int values in one call.
 */
package app.callback2;

public interface IntPairCallback {
    void onPair(int first, int second);
}
