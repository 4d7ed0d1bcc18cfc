/*
 * Callback pair notified on open and on close.
 */
package listener2;

public interface StateListener {
    void onOpen();

    void onClose();
}
