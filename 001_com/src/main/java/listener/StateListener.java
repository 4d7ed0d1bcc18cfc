/*
 * Gathers the click, select and measure callbacks together with swipe, expand, check, move and
 * swap notifications for ExposureCheckerGroup groups and ExposureChecker children into one
 * interface.
 */
package listener;

public interface StateListener extends ItemEventListener, MeasureListener {
    /**
     * Swipe start reports a group while swipe end reports a child; both carry progress, the
     * current and previous state, and a direction.
     */
    void onSwipeStart(exposure.ExposureCheckerGroup group, boolean isLeftSwipe, float progress, int state, int lastState, int direction);

    void onSwipeEnd(exposure.ExposureChecker exposureChecker, boolean isLeftSwipe, float progress, int state, int lastState, int direction);

    void onExpandChanged(exposure.ExposureCheckerGroup exposureCheckerGroup, boolean expand);

    void onCheckChanged(exposure.ExposureChecker exposureChecker, boolean checked);

    void onItemMoved(exposure.ExposureChecker exposureChecker, int fromPosition, int toPosition);

    void onItemSwapped(exposure.ExposureChecker exposureChecker, int fromPosition, int toPosition);

    void onGroupMoved(exposure.ExposureCheckerGroup group, int fromPosition, int toPosition);

    void onGroupSwapped(exposure.ExposureCheckerGroup group, int fromPosition, int toPosition);
}
