/*
 * Builds a typed holder for the guide screen layout. inflate and inflateAttached create the view
 * tree from AppResources.Layout.activity_guide and pass its root to bind. bind looks up the start
 * button, the page indicator and the ViewPager by id and returns one immutable holder. The root
 * RelativeLayout also serves as layoutContent, so getRoot and layoutContent return the same
 * object. If a child is missing, binding stops with a NullPointerException that names that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixlalor.gamespace.feature.toolbox.view.ToolboxPageIndicator;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;
import com.oplus.games.mygames.AppResources;

public final class ActivityGuideBinding implements ViewBindingHolder {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnGuideStart;

    @NonNull
    public final ToolboxPageIndicator indicatorView;

    /**
     * Same object as rootView, because bind stores the cast root in both fields.
     */
    @NonNull
    public final RelativeLayout layoutContent;

    @NonNull
    public final ViewPager viewPager;

    private ActivityGuideBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnGuideStart, @NonNull ToolboxPageIndicator indicatorView,
            @NonNull RelativeLayout layoutContent, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnGuideStart = btnGuideStart;
        this.indicatorView = indicatorView;
        this.layoutContent = layoutContent;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the returned root is standalone.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflateAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view here. Attaching is done by addView below, so parent
        // must be non-null whenever attachToParent is true, or that call throws
        // NullPointerException.
        final View root = inflater.inflate(AppResources.Layout.activity_guide, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup (button, then indicator, then pager), so after the
        // nested checks fail it holds the id of the lookup that returned null, and the message
        // below reports that id.
        int id = AppResources.Id.btn_guide_start;
        Button btnGuideStart = (Button)ViewFinder.findChildView(rootView, id);
        if(btnGuideStart != null) {
            id = AppResources.Id.indicator_view;
            ToolboxPageIndicator indicatorView = (ToolboxPageIndicator)ViewFinder.findChildView(rootView, id);
            if(indicatorView != null) {
                // The content layout is the root view itself
                RelativeLayout layoutContent = (RelativeLayout)rootView;
                id = AppResources.Id.view_pager;
                ViewPager viewPager = (ViewPager)ViewFinder.findChildView(rootView, id);
                if(viewPager != null) {
                    return new ActivityGuideBinding(layoutContent,
                            btnGuideStart,
                            indicatorView,
                            layoutContent,
                            viewPager);
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
