/*
 * Binds exp_fragment_game_detail, whose root is a CoordinatorLayout holding two ImageViews and a
 * ViewPager2. inflate builds the tree and passes its root to bind, which casts the root and finds
 * the three children by id. It returns the binding only when all three exist, and exposes the root
 * both through getRoot and as gameDetailRoot.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.oplus.games.explore.ExploreResources;

/**
 * {@link ViewBinding} for {@code exp_fragment_game_detail.xml}
 */
public final class GameDetailBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    /**
     * Same instance as root, set from the single cast in bind.
     */
    @NonNull
    public final CoordinatorLayout gameDetailRoot;

    @NonNull
    public final ImageView addPostImage;

    @NonNull
    public final ImageView writeReviewImage;

    @NonNull
    public final ViewPager2 detailPager;

    private GameDetailBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout clGameDetailRoot,
            @NonNull ImageView ivAddPost,
            @NonNull ImageView ivWriteReview,
            @NonNull ViewPager2 vpDetail) {
        this.root = rootView;
        this.gameDetailRoot = clGameDetailRoot;
        this.addPostImage = ivAddPost;
        this.writeReviewImage = ivWriteReview;
        this.detailPager = vpDetail;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static GameDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ExploreResources.Layout2.exp_fragment_game_detail, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameDetailBinding bind(@NonNull View rootView) {
        int id;
        _missingId: {
            // The root view itself is the game detail root
            CoordinatorLayout clGameDetailRoot = (CoordinatorLayout) rootView;

            // The cast above runs first, so a root that is not a CoordinatorLayout throws
            // ClassCastException before any lookup. A later missing child instead reaches the
            // NullPointerException below.
            id = ExploreResources.Id.iv_add_post;
            ImageView ivAddPost = ViewBindings.findChildViewById(rootView, id);
            if (ivAddPost == null) {
                break _missingId;
            }

            id = ExploreResources.Id.iv_write_review;
            ImageView ivWriteReview = ViewBindings.findChildViewById(rootView, id);
            if (ivWriteReview == null) {
                break _missingId;
            }

            // Looked up last, so vp_detail is reported only when both image views were found.
            id = ExploreResources.Id.vp_detail;
            ViewPager2 vpDetail = ViewBindings.findChildViewById(rootView, id);
            if (vpDetail == null) {
                break _missingId;
            }

            return new GameDetailBinding(clGameDetailRoot, clGameDetailRoot,
                    ivAddPost, ivWriteReview, vpDetail);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
