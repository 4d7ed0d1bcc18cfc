/*
 * Callback that reports the enabled state of two switches together on each toggle.
 */
package listener;

public interface SwitchListener {
    void onToggled(boolean firstEnabled, boolean secondEnabled);
}
