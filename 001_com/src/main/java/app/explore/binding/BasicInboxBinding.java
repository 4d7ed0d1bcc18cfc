/*
 * Binds the views of the exp_basic_inbox_fragment layout to a typed holder. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up a RecyclerView, an OPRefreshLayout
 * and an ExpTopBarLayout by id and keeps them in final fields. It throws rather than return a
 * partial binding.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;
import com.oplus.games.views.ExpTopBarLayout;
import com.oplus.games.views.OPRefreshLayout;

/**
 * {@link ViewBinding} for {@code exp_basic_inbox_fragment.xml}
 */
public final class BasicInboxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final OPRefreshLayout refreshLayout;

    @NonNull
    public final ExpTopBarLayout topBar;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private BasicInboxBinding(
            @NonNull ConstraintLayout rootView, @NonNull RecyclerView expRecycle,
            @NonNull OPRefreshLayout expRefresh, @NonNull ExpTopBarLayout topTitle) {
        this.root = rootView;
        this.recycler = expRecycle;
        this.refreshLayout = expRefresh;
        this.topBar = topTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BasicInboxBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BasicInboxBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for the root while
        // attaching happens below. When attachToParent is true, parent must be non-null, since
        // addView is called on it.
        View root = inflater.inflate(ExploreResources.Layout2.exp_basic_inbox_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BasicInboxBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so a break lands at the throw with the id of the first view
        // found missing. Lookups run in this order and stop at the first gap.
        _missingId: {
            id = ExploreResources.Id.exp_recycle;
            RecyclerView expRecycle = ViewBindings.findChildViewById(rootView, id);
            if (expRecycle == null) {
                break _missingId;
            }

            id = ExploreResources.Id.exp_refresh;
            OPRefreshLayout expRefresh = ViewBindings.findChildViewById(rootView, id);
            if (expRefresh == null) {
                break _missingId;
            }

            id = ExploreResources.Id.top_title;
            ExpTopBarLayout topTitle = ViewBindings.findChildViewById(rootView, id);
            if (topTitle == null) {
                break _missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; otherwise a
            // ClassCastException is thrown instead of the NullPointerException below.
            return new BasicInboxBinding((ConstraintLayout) rootView, expRecycle, expRefresh, topTitle);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
