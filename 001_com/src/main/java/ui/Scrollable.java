/*
 * Declares a single boolean scrolling flag with a getter and a setter.
 */
package ui;

public interface Scrollable {
    boolean getScrolling();
    void setScrolling(boolean scrolling);
}
