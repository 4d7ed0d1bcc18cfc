/*
 * Binds center_community_tab, a LinearLayout root holding a TabLayout and a ViewPager2. inflate
 * builds the tree, and bind looks up both children by id, returning a binding only when both
 * exist. Callers get the root from getRoot and the pair from tabLayout and viewPager.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.oplus.games.explore.ExploreResources;

/**
 * {@link ViewBinding} for {@code center_community_tab.xml}
 */
public final class CommunityTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private CommunityTabBinding(
            @NonNull LinearLayout rootView,
            @NonNull TabLayout expTabLayout,
            @NonNull ViewPager2 vpCommunityDetail) {
        this.root = rootView;
        this.tabLayout = expTabLayout;
        this.viewPager = vpCommunityDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommunityTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form: no parent and no attaching, so the root carries no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunityTabBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ExploreResources.Layout2.center_community_tab, parent, false);
        // attachToParent true with a null parent fails here, since addView is called on parent.
        // When not attaching, parent still lets the inflater give the root matching layout params.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityTabBinding bind(@NonNull View rootView) {
        int id;
        // The tab layout is looked up before the pager, so if both are missing the message names
        // exp_tab_layout. id always holds the id that was just tried.
        _missingId: {
            id = ExploreResources.Id.exp_tab_layout;
            TabLayout expTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (expTabLayout == null) {
                break _missingId;
            }

            id = ExploreResources.Id.vp_community_detail;
            ViewPager2 vpCommunityDetail = ViewBindings.findChildViewById(rootView, id);
            if (vpCommunityDetail == null) {
                break _missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException instead of
            // the NullPointerException below.
            return new CommunityTabBinding((LinearLayout) rootView, expTabLayout, vpCommunityDetail);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
