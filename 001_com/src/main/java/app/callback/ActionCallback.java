/*
 * Declares a single no-argument, no-result callback that runs one action.
 */
package app.callback;

public interface ActionCallback {

    void execute();

}
