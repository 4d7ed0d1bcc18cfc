/*
 * Implements every StateListener callback with an empty body, including those inherited from the
 * click, select and measure interfaces. Subclasses can extend it and override only the callbacks
 * they need, and the rest do nothing. An instance can also serve where a listener is required but
 * no reaction is wanted.
 */
package listener;

import androidx.annotation.NonNull;

import exposure.PowerUsageLoader;

public class NoOpStateListener implements StateListener {
    @Override
    public void onMeasure(@NonNull PowerUsageLoader itemInfo, @NonNull handler.ExposureHandler leftHolder, @NonNull handler.ExposureHandler rightHolder) {
    }

    @Override
    public void onItemSelected(@NonNull PowerUsageLoader itemInfo) {
    }

    @Override
    public void onItemClick(@NonNull PowerUsageLoader itemInfo) {
    }

    @Override
    public void onExpandChanged(exposure.ExposureCheckerGroup group, boolean expand) {
    }

    /**
     * Swipe start receives a group while swipe end receives a child, matching the parameter types
     * that StateListener declares.
     */
    @Override
    public void onSwipeStart(exposure.ExposureCheckerGroup group, boolean isLeftSwipe, float progress, int state, int lastState, int direction) {
    }

    @Override
    public void onSwipeEnd(exposure.ExposureChecker child, boolean isLeftSwipe, float progress, int state, int lastState, int direction) {
    }

    @Override
    public void onCheckChanged(exposure.ExposureChecker child, boolean checked) {
    }

    @Override
    public void onGroupSwapped(exposure.ExposureCheckerGroup group, int fromPosition, int toPosition) {
    }

    @Override
    public void onItemSwapped(exposure.ExposureChecker child, int fromPosition, int toPosition) {
    }

    @Override
    public void onGroupMoved(exposure.ExposureCheckerGroup group, int fromPosition, int toPosition) {
    }

    @Override
    public void onItemMoved(exposure.ExposureChecker child, int fromPosition, int toPosition) {
    }
}
