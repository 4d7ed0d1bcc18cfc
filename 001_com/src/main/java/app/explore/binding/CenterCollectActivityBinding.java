/*
 * Holds typed references to the views of the center collect screen layout: a ViewPager2, a
 * material TabLayout and a back text view, plus the ConstraintLayout root. Both inflate overloads
 * create the layout and pass its root to bind. bind finds each view by id and either returns a
 * complete binding or throws.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.oplus.common.view.MirrorTextView;
import com.oplus.games.explore.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** CenterCollectActivity 视图绑定。 */
public final class CenterCollectActivityBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final MirrorTextView tvBack;

    /**
     * Private, so the only way in is bind, which has already checked that no argument is null.
     */
    private CenterCollectActivityBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ViewPager2 viewPager,
                                         @NonNull TabLayout tabLayout,
                                         @NonNull MirrorTextView tvBack) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.tvBack = tvBack;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterCollectActivityBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, when a lookup returns null and control
        // falls through to the throw, it still holds the id that was missing.
        int id = R.id.pager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
        if (viewPager != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout != null) {
                id = R.id.tv_back;
                MirrorTextView tvBack = ViewBindings.findChildViewById(view, id);
                if (tvBack != null) {
                    // The cast needs the inflated root to be a ConstraintLayout, and it is reached
                    // only after all three children were found.
                    return new CenterCollectActivityBinding((ConstraintLayout) view, viewPager, tabLayout, tvBack);
                }
            }
        }
        // Example: the pager is found but tab_layout is absent, so id equals R.id.tab_layout and
        // the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CenterCollectActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CenterCollectActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing false keeps the return value the new root rather than the parent, so bind
        // receives it. The parent is then attached by hand and must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.center_collect_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
