/*
 * Binds the basic recycle fragment layout, whose root is a RelativeLayout, to typed fields for its
 * list, its refresh wrapper, its floating back-up button and its top bar. bind resolves the four
 * children in a fixed order and either returns a fully populated binding or throws. inflate builds
 * the view tree from the layout resource and routes it through bind.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oplus.games.views.ExpTopBarLayout;
import com.oplus.games.views.NoBottomOPRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class ExpBasicRecycleFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RecyclerView recycle;

    @NonNull
    public final NoBottomOPRefreshLayout refresh;

    @NonNull
    public final FloatingActionButton backUpButton;

    @NonNull
    public final ExpTopBarLayout topTitle;

    private ExpBasicRecycleFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView expRecycle, @NonNull NoBottomOPRefreshLayout expRefresh,
            @NonNull FloatingActionButton fabBackUp, @NonNull ExpTopBarLayout topTitle) {
        this.root = rootView;
        this.recycle = expRecycle;
        this.refresh = expRefresh;
        this.backUpButton = fabBackUp;
        this.topTitle = topTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ExpBasicRecycleFragmentBinding bind(@NonNull View rootView) {
        RecyclerView expRecycle;
        NoBottomOPRefreshLayout expRefresh;
        FloatingActionButton fabBackUp;
        ExpTopBarLayout topTitle;
        int id;
        // Lookups run as recycle, refresh, fab, then top bar. The first null breaks out with id
        // still holding that view's id, so exactly one missing view is named even if several are
        // absent.
        missingId: {
            id = ExploreResources.Id.exp_recycle;
            expRecycle = ViewBindings.findChildViewById(rootView, id);
            if (expRecycle == null) {
                break missingId;
            }

            id = ExploreResources.Id.exp_refresh;
            expRefresh = ViewBindings.findChildViewById(rootView, id);
            if (expRefresh == null) {
                break missingId;
            }

            id = ExploreResources.Id.fab_back_up;
            fabBackUp = ViewBindings.findChildViewById(rootView, id);
            if (fabBackUp == null) {
                break missingId;
            }

            id = ExploreResources.Id.top_title;
            topTitle = ViewBindings.findChildViewById(rootView, id);
            if (topTitle == null) {
                break missingId;
            }

            return new ExpBasicRecycleFragmentBinding((RelativeLayout) rootView, expRecycle,
                 expRefresh, fabBackUp, topTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view rather than giving a bare integer.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * Convenience form with no parent: the root gets no parent-derived layout params and is not
     * attached anywhere.
     */
    @NonNull
    public static ExpBasicRecycleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpBasicRecycleFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = ExploreResources.Layout2.exp_basic_recycle_fragment;
        // Inflating with attachToRoot false makes LayoutInflater return the layout's own root
        // rather than parent, which bind needs for its cast. Passing parent still lets the root
        // get layout params that fit it.
        View root = inflater.inflate(layoutId, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
