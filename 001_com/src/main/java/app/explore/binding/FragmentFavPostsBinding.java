package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.explore.R;
import com.oplus.games.views.ExpLoadingStateView;

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * Binding for the favourite posts screen. It holds a loading state view and the list of posts.
 */
public final class FragmentFavPostsBinding implements c_2 {
    @m0_2
    private final FrameLayout rootView;

    @m0_2
    public final ExpLoadingStateView lsvFavPosts;

    @m0_2
    public final RecyclerView rvFavPosts;

    private FragmentFavPostsBinding(@m0_2 FrameLayout rootView,
            @m0_2 ExpLoadingStateView lsvFavPosts, @m0_2 RecyclerView rvFavPosts) {
        this.rootView = rootView;
        this.lsvFavPosts = lsvFavPosts;
        this.rvFavPosts = rvFavPosts;
    }

    @Override
    @m0_2
    public FrameLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static FragmentFavPostsBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * The layout is inflated detached and added by hand when asked, so the returned binding wraps
     * the FrameLayout root. The parent may be null only without attach.
     */
    @m0_2
    public static FragmentFavPostsBinding inflateWithParent(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_fav_posts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both children must be present. A root that is not a FrameLayout fails the cast.
     */
    @m0_2
    public static FragmentFavPostsBinding bind(@m0_2 View rootView) {
        int id = R.id.lsv_fav_posts;
        ExpLoadingStateView lsvFavPosts = (ExpLoadingStateView) d_2.a(rootView, id);
        if (lsvFavPosts != null) {
            id = R.id.rv_fav_posts;
            RecyclerView rvFavPosts = (RecyclerView) d_2.a(rootView, id);
            if (rvFavPosts != null) {
                return new FragmentFavPostsBinding((FrameLayout) rootView, lsvFavPosts, rvFavPosts);
            }
        }
        // id is the last one looked up, and therefore the view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
