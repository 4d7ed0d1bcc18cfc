/*
 * Binds the favourite-posts screen: a FrameLayout root holding an ExpLoadingStateView and a
 * RecyclerView. inflate and inflateWithParent inflate fragment_fav_posts and pass its root to
 * bind. bind looks up the loading view first and the list second, and throws naming the first
 * missing id. Both children are required, so a layout that drops either one cannot be bound.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.explore.R;
import com.oplus.games.views.ExpLoadingStateView;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class FragmentFavPostsBinding implements ViewBindingHolder {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ExpLoadingStateView lsvFavPosts;

    @NonNull
    public final RecyclerView rvFavPosts;

    private FragmentFavPostsBinding(@NonNull FrameLayout rootView,
            @NonNull ExpLoadingStateView lsvFavPosts, @NonNull RecyclerView rvFavPosts) {
        this.rootView = rootView;
        this.lsvFavPosts = lsvFavPosts;
        this.rvFavPosts = rvFavPosts;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavPostsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FragmentFavPostsBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because addView is called on it.
        // When it is false, the parent only supplies layout parameters to the inflater.
        View root = inflater.inflate(R.layout.fragment_fav_posts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavPostsBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the failure path can name the view that was not found;
        // if both are absent, the loading view is reported.
        int id = R.id.lsv_fav_posts;
        ExpLoadingStateView lsvFavPosts = (ExpLoadingStateView) ViewFinder.findChildView(rootView, id);
        if (lsvFavPosts != null) {
            id = R.id.rv_fav_posts;
            RecyclerView rvFavPosts = (RecyclerView) ViewFinder.findChildView(rootView, id);
            if (rvFavPosts != null) {
                // The root is cast to FrameLayout last, only after both children are found.
                return new FragmentFavPostsBinding((FrameLayout) rootView, lsvFavPosts, rvFavPosts);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
