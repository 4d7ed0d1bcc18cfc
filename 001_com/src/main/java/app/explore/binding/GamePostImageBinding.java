package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.ExploreResources;

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * Holds the four views of a post image item; all are non-null once bind returns.
 */
public final class GamePostImageBinding implements c_2 {
    /**
     * ImageView
     */
    @m0_2
    public final ImageView deleteIcon;

    /**
     * ImageView
     */
    @m0_2
    public final ImageView errorIcon;

    /**
     * ImageView
     */
    @m0_2
    public final ImageView thumb;

    /**
     * ProgressBar
     */
    @m0_2
    public final ProgressBar loadingBar;

    @m0_2
    private final ConstraintLayout root;

    @m0_2
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    private GamePostImageBinding(@m0_2 ConstraintLayout rootView,
        @m0_2 ImageView ivDelete, @m0_2 ImageView ivError, @m0_2 ImageView ivThumb,
        @m0_2 ProgressBar pbLoading) {
        root = rootView;
        this.deleteIcon = ivDelete;
        this.errorIcon = ivError;
        this.thumb = ivThumb;
        this.loadingBar = pbLoading;
    }

    @m0_2
    public static GamePostImageBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @m0_2
    public static GamePostImageBinding inflateAttach(@m0_2 LayoutInflater inflater,
        @o0_2 ViewGroup parent, boolean attach) {
        // The view is always inflated detached; attach only decides whether it is added to parent
        // afterwards, which needs a non-null parent.
        View root = inflater.inflate(ExploreResources.Layout2.item_game_post_image, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static GamePostImageBinding bind(@m0_2 View rootView) {
        // id tracks the view being looked up so the failure message names the first one not found.
        int id;
        id = ExploreResources.Id.iv_delete;
        ImageView ivDelete = (ImageView) d_2.a(rootView, id);
        if (ivDelete != null) {
            id = ExploreResources.Id.iv_error;
            ImageView ivError = (ImageView) d_2.a(rootView, id);
            if (ivError != null) {
                id = ExploreResources.Id.iv_thumb;
                ImageView ivThumb = (ImageView) d_2.a(rootView, id);
                if (ivThumb != null) {
                    id = ExploreResources.Id.pb_loading;
                    ProgressBar pbLoading = (ProgressBar) d_2.a(rootView, id);
                    if (pbLoading != null) {
                        // The root must be a ConstraintLayout or this cast throws
                        // ClassCastException.
                        return new GamePostImageBinding((ConstraintLayout) rootView, ivDelete, ivError, ivThumb, pbLoading);
                    }
                }
            }
        }
        // Reached only after a null lookup; the resource name makes the crash message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
