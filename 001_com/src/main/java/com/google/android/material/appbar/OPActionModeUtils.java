/*
 * Keeps the window's action mode bar lined up with a collapsing app bar. The setup call adds the
 * status bar height when the decor view lays out fullscreen. It then sets the bar's top margin on
 * the next UI pass from the current collapse fraction. Last, it registers a listener that
 * translates the bar and fades the expanded title as the fraction changes. The listener looks the
 * bar up again on each change and acts only while the bar exists and is visible.
 */
package com.google.android.material.appbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.R;

import d.a.f.b_2;

public class OPActionModeUtils {

    /**
     * Returns 0 when the platform dimension can't be resolved, because getIdentifier yields 0 for
     * a missing name.
     */
    public static int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        } else {
            return 0;
        }
    }

    public static void setLocationWithAppLayout(final Activity activity, final CollapsingAppbarLayout appbarLayout, b_2 opViewPager) {
        final View view = activity.getWindow().findViewById(R.id.action_mode_bar);
        int margin = 0;
        // OR-ing the flag leaves the value unchanged only if the flag is already set, so the
        // status bar height is added only for layouts drawn under the status bar.
        if ((activity.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                == activity.getWindow().getDecorView().getSystemUiVisibility()) {
            margin = getStatusBarHeight(activity);
        }
        if (view != null) {
            view.setTranslationY(0);
            // At fraction 0 the bar's top margin is op_app_bar_distance plus the status bar
            // margin; at any other fraction it is the status bar margin alone.
            if (appbarLayout.getFraction() == 0f) {
                final int finalMargin = margin;
                // Posting defers the change to a later UI pass, and the params are built from the
                // current ones so width and height carry over.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.getLayoutParams());
                        layoutParams.topMargin = activity.getResources().getDimensionPixelOffset(R.dimen.op_app_bar_distance) + finalMargin;
                        view.setLayoutParams(layoutParams);
                    }
                });
            } else {
                final int finalMargin = margin;
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.getLayoutParams());
                        layoutParams.topMargin = finalMargin;
                        view.setLayoutParams(layoutParams);
                    }
                });
            }
        }
        final int finalMargin = margin;
        appbarLayout.addOnCollapsingChangeListener(new CollapsingAppbarLayout.OnFractionChangeListener() {
            // Fraction from the previous callback; the end-state checks compare against it so that
            // only steps smaller than the threshold that land on 0 or 1 snap the bar and title.
            private float mTempFraction;

            @Override
            public void onFractionChanged(float fraction) {
                View actionModeBar = activity.getWindow().findViewById(R.id.action_mode_bar);
                if (actionModeBar != null && actionModeBar.getVisibility() == View.VISIBLE) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) actionModeBar.getLayoutParams();
                    // A margin above finalMargin means the bar was placed for the expanded state, so
                    // it is shifted up as the app bar collapses.
                    if (layoutParams.topMargin > finalMargin) {
                        int distance = activity.getResources().getDimensionPixelOffset(R.dimen.op_app_bar_distance);
                        if (fraction > 0) {
                            // With a distance of 100 px and fraction 0.5, the bar moves up 50 px.
                            actionModeBar.setTranslationY(-distance * fraction);

                            if (fraction < 0.4f) {
                                // The title fades linearly to transparent over the first 40% of
                                // the collapse: fraction 0.2 gives alpha (int)(255 × 0.5) = 127.
                                appbarLayout.setExpandedTitleAlpha((int) (255f * (1 - fraction * 2.5f)));
                            }
                            // Alpha is forced to 255 when a step under 0.4 reaches exactly 1, and
                            // to 0 when such a step lands between 0.9 and 1.
                            if (Math.abs(mTempFraction - fraction) < 0.4
                                    && Math.abs(mTempFraction - fraction) > 0
                                    && fraction == 1f) {
                                appbarLayout.setExpandedTitleAlpha(255);
                            } else if (Math.abs(mTempFraction - fraction) < 0.4
                                    && Math.abs(mTempFraction - fraction) > 0 && fraction > 0.9 && fraction < 1) {
                                appbarLayout.setExpandedTitleAlpha(0);
                            }
                        } else {
                            // A step under 0.5 back to 0 clears the translation and restores full
                            // title alpha.
                            if (Math.abs(mTempFraction - fraction) < 0.5
                                    && Math.abs(mTempFraction - fraction) > 0 && fraction == 0) {
                                actionModeBar.setTranslationY(0);
                                appbarLayout.setExpandedTitleAlpha(255);
                            }
                        }
                        mTempFraction = fraction;
                    } else {
                        int distance = activity.getResources().getDimensionPixelOffset(R.dimen.op_app_bar_distance);
                        if (fraction > 0) {
                            // Here the margin holds no distance, so the bar starts shifted down by
                            // the full distance and rises as the fraction nears 1; fraction 0.25
                            // with distance 100 gives 75 px.
                            actionModeBar.setTranslationY(distance * Math.abs(1 - fraction));

                            if (fraction < 0.4f) {
                                appbarLayout.setExpandedTitleAlpha((int) (255f * (1 - fraction * 2.5f)));
                            } else if (fraction > 0.4f && fraction < 0.9f) {
                                appbarLayout.setExpandedTitleAlpha(0);
                            } else {
                                appbarLayout.setExpandedTitleAlpha(255);
                            }
                        } else {
                            if (Math.abs(mTempFraction - fraction) < 0.5
                                    && Math.abs(mTempFraction - fraction) > 0 && fraction == 0) {
                                actionModeBar.setTranslationY(distance);
                                appbarLayout.setExpandedTitleAlpha(255);
                            }
                        }
                        // At fraction 0 the distance is moved from translation into the top
                        // margin, so that later callbacks take the first branch.
                        if ((layoutParams.topMargin == 0 || layoutParams.topMargin == finalMargin) && fraction == 0) {
                            actionModeBar.post(new Runnable() {
                                @Override
                                public void run() {
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(actionModeBar.getLayoutParams());
                                    layoutParams.topMargin = finalMargin + distance;
                                    actionModeBar.setTranslationY(0);
                                    actionModeBar.setLayoutParams(layoutParams);
                                }
                            });
                        } else if (layoutParams.topMargin == 0 && fraction == 1) {
                            actionModeBar.post(new Runnable() {
                                @Override
                                public void run() {
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(actionModeBar.getLayoutParams());
                                    layoutParams.topMargin = finalMargin;
                                    actionModeBar.setLayoutParams(layoutParams);
                                }
                            });
                        }
                        mTempFraction = fraction;
                    }
                }
            }
        });
    }
}
