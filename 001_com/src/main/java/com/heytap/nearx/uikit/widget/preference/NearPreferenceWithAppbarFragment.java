/*
 * Base preference fragment that adds a toolbar with a back button and a title from the subclass's
 * getToolbarTitle. It inserts a blank view of status-bar height at the top of the app bar. After
 * the list is first laid out with a child, it sets the first item's height to the app bar height
 * minus the toolbar divider height. The layout must contain R.id.toolbar; without it,
 * onViewCreated returns before any other setup.
 */
package com.heytap.nearx.uikit.widget.preference;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.fragment.NearPreferenceFragment;
import com.heytap.nearx.uikit.widget.NearRecyclerView;
import com.heytap.nearx.uikit.widget.NearToolbar;

public abstract class NearPreferenceWithAppbarFragment extends NearPreferenceFragment {

    /**
     * Set in onViewCreated from getListView and read by the layout listener.
     */
    private RecyclerView recyclerView = null;

    private NearToolbar toolbar = null;

    public abstract String getToolbarTitle();

    /**
     * Looks up the platform dimen by name and returns 0 when no such resource id exists.
     */
    private int getStatusBarHeight(Context context) {
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen",
                        "android");
        int result = 0;
        if (resourceId > 0) {
            result = context.getResources()
                    .getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * An ImageView with no image, full width and status-bar height, used as a top spacer.
     */
    private View createStatusBarView() {
        ImageView statusBarView = new ImageView(getActivity());
        statusBarView.setScaleType(ImageView.ScaleType.FIT_XY);
        int statusBarHeight = getStatusBarHeight(
                statusBarView.getContext());
        ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        statusBarView.setLayoutParams(para);
        return statusBarView;
    }

    public NearToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar = (NearToolbar) view.findViewById(R.id.toolbar);
        // Without a toolbar, the status bar view and the list listener are both skipped.
        if (toolbar == null) {
            return;
        }

        toolbar.setNavigationIcon(R.drawable.nx_back_arrow);
        toolbar.setNavigationContentDescription(R.string.abc_action_bar_up_description);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getActivity may be null once the fragment is detached, hence the check before
                // finish.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        toolbar.setTitle(getToolbarTitle());

        final AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_layout);
        // Status bar placeholder at the top of the app bar
        if (appBarLayout != null) {
            final View statusBarView = createStatusBarView();
            // Index 0 places the spacer above every child already in the app bar.
            appBarLayout.addView(statusBarView, 0, statusBarView.getLayoutParams());
        }

        recyclerView = getListView();
        if (recyclerView != null) {
            ViewCompat.setNestedScrollingEnabled(recyclerView, true);
            // The listener runs on each global layout and stays registered while the list has no
            // child yet.
            recyclerView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            final View firstVisibleSubView = recyclerView.getChildAt(0);
                            if (appBarLayout == null) {
                                recyclerView.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                return;
                            }
                            if (firstVisibleSubView != null) {
                                // appBarLayout is non-null here; without an app bar the listener
                                // has already removed itself.
                                final int appBarHeight = (appBarLayout.getMeasuredHeight()
                                        - getResources().getDimensionPixelSize(R.dimen.toolbar_divider_height));

                                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) firstVisibleSubView.getLayoutParams();
                                layoutParams.height = appBarHeight;
                                firstVisibleSubView.setLayoutParams(layoutParams);
                                recyclerView.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
        }
    }


    @Override
    public RecyclerView onCreateRecyclerView(LayoutInflater viewGroup,
            ViewGroup container, Bundle savedInstanceState) {
        // The inflated root must be a NearRecyclerView, or this cast throws ClassCastException.
        NearRecyclerView nearRecyclerView = (NearRecyclerView) viewGroup
                .inflate(R.layout.nx_preference_percent_recyclerview,
                        container, false);
        nearRecyclerView.setEnablePointerDownAction(false);
        nearRecyclerView.setLayoutManager(onCreateLayoutManager());
        return nearRecyclerView;
    }

}
