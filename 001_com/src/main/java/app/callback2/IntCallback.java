/*
 * Callback that delivers a single int value to its receiver.
 */
package app.callback2;

public interface IntCallback {
    void onValue(int value);
}
