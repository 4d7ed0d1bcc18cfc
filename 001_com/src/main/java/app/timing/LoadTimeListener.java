/*
 * Receives an image load duration in milliseconds from ImageLoadTimer.
 */
package app.timing;

public interface LoadTimeListener {
    void onLoadTimeMeasured(long duration);
}
