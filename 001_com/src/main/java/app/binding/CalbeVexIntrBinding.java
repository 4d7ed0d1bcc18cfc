/*
 * Binds the layout_game_shock_intr view tree to typed fields: a ViewPager and a
 * ToolboxPageIndicator, both required, under a LinearLayout root. inflate delegates to
 * inflateAndAttach, which inflates the layout and hands its root to bind. bind looks up each child
 * by id and either returns a fully populated instance or throws, so a constructed binding never
 * holds a null view.
 */
package app.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixlalor.gamespace.feature.toolbox.view.ToolboxPageIndicator;
import com.oplus.games.mygames.AppResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * View binding for {@code AppResources.Layout2.layout_game_shock_intr}
 */
public final class CalbeVexIntrBinding implements ViewBindingHolder {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ViewPager mViewPager;

    @NonNull
    public final ToolboxPageIndicator pageIndicatorCalbeVex;

    /**
     * Private so that instances come only from bind, after every required child has been found.
     */
    private CalbeVexIntrBinding(@NonNull LinearLayout root, @NonNull ViewPager mViewPager,
            @NonNull ToolboxPageIndicator pageIndicatorCalbeVex) {
        this.root = root;
        this.mViewPager = mViewPager;
        this.pageIndicatorCalbeVex = pageIndicatorCalbeVex;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CalbeVexIntrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static CalbeVexIntrBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater take layout parameters from
        // the parent without adding the view; the add is done separately below. When
        // attachToParent is true, parent must be non-null, or addView fails.
        View view = inflater.inflate(AppResources.Layout2.layout_game_shock_intr, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CalbeVexIntrBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup break out to the shared error path. id is set
        // before each lookup, so after a break it names the view that was missing; only the first
        // missing view in lookup order is reported.
        missingId: {
            id = AppResources.Id.mViewPager;
            ViewPager mViewPager = ViewFinder.findChildView(rootView, AppResources.Id.mViewPager);
            if (mViewPager == null) {
                break missingId;
            }

            id = AppResources.Id.page_indicator_game_shock;
            ToolboxPageIndicator pageIndicatorCalbeVex = ViewFinder.findChildView(rootView, AppResources.Id.page_indicator_game_shock);
            if (pageIndicatorCalbeVex == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new CalbeVexIntrBinding((LinearLayout) rootView, mViewPager, pageIndicatorCalbeVex);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
