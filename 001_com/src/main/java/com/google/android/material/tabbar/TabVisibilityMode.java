package com.google.android.material.tabbar;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines the visibility of Tabs' labels. One of {@link #TAB_VISIBILITY_AUTO}, {@link #TAB_VISIBILITY_LABELED}, {@link #TAB_VISIBILITY_SELECTED} or {@link
 * #TAB_VISIBILITY_UNLABELED}.
 */
@IntDef(
        value = {
                TabVisibilityMode.TAB_VISIBILITY_AUTO,
                TabVisibilityMode.TAB_VISIBILITY_LABELED,
                TabVisibilityMode.TAB_VISIBILITY_SELECTED,
                TabVisibilityMode.TAB_VISIBILITY_UNLABELED
        })
@Retention(RetentionPolicy.SOURCE)
public @interface TabVisibilityMode {

    /**
     * Automatically decide whether to show labels.
     */
    int TAB_VISIBILITY_AUTO = -1;
    /**
     * Show all labels, regardless of the number of menu items.
     */
    int TAB_VISIBILITY_LABELED = 1;
    /**
     * Only show labels when a tab is selected, regardless of the number of menu items.
     */
    int TAB_VISIBILITY_SELECTED = 0;
    /**
     * Only unlabeled labels, regardless of the number of menu items.
     */
    int TAB_VISIBILITY_UNLABELED = 2;
}
