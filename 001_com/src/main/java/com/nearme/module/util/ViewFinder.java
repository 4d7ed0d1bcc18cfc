/*
 * Depth-first search of a view tree that returns the first AbsListView found, checking each node
 * before its children and children in index order; it returns the root itself when the root is
 * one, and null when none exists or the root is null.
 */
package com.nearme.module.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class ViewFinder {
    public ViewFinder() {
        super();
    }

    public static AbsListView findAbsListView(View rootView) {
        if (rootView instanceof AbsListView) {
            return (AbsListView) rootView;
        }

        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;

            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View view = viewGroup.getChildAt(i);
                AbsListView absListView = findAbsListView(view);

                if (absListView != null) {
                    return absListView;
                }
            }
        }

        return null;
    }
}
