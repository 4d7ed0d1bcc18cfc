/*
 * Holds the four child views of the item_game_post_image layout (deleteIcon, errorIcon, thumb and
 * loadingBar) under a ConstraintLayout root. inflate and inflateAttach inflate the layout without
 * letting the inflater attach it, optionally add it to the parent, then pass it to bind. bind
 * looks the children up in a fixed order and throws a NullPointerException naming the first one
 * that is missing.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class GamePostImageBinding implements ViewBindingHolder {
    /**
     * ImageView
     */
    @NonNull
    public final ImageView deleteIcon;

    /**
     * ImageView
     */
    @NonNull
    public final ImageView errorIcon;

    /**
     * ImageView
     */
    @NonNull
    public final ImageView thumb;

    /**
     * ProgressBar
     */
    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Called only from bind after all four lookups succeed. ivDelete, ivError and ivThumb share a
     * type, so their order here must match the argument order in bind.
     */
    private GamePostImageBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView ivDelete, @NonNull ImageView ivError, @NonNull ImageView ivThumb,
        @NonNull ProgressBar pbLoading) {
        root = rootView;
        this.deleteIcon = ivDelete;
        this.errorIcon = ivError;
        this.thumb = ivThumb;
        this.loadingBar = pbLoading;
    }

    @NonNull
    public static GamePostImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static GamePostImageBinding inflateAttach(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attach) {
        // parent only contributes layout params. Attaching, if asked for, is done on the next
        // lines and requires a non-null parent.
        View root = inflater.inflate(ExploreResources.Layout2.item_game_post_image, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamePostImageBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when iv_error is missing, for example, the throw below
        // reports iv_error rather than iv_delete.
        int id;
        id = ExploreResources.Id.iv_delete;
        ImageView ivDelete = (ImageView) ViewFinder.findChildView(rootView, id);
        if (ivDelete != null) {
            id = ExploreResources.Id.iv_error;
            ImageView ivError = (ImageView) ViewFinder.findChildView(rootView, id);
            if (ivError != null) {
                id = ExploreResources.Id.iv_thumb;
                ImageView ivThumb = (ImageView) ViewFinder.findChildView(rootView, id);
                if (ivThumb != null) {
                    id = ExploreResources.Id.pb_loading;
                    ProgressBar pbLoading = (ProgressBar) ViewFinder.findChildView(rootView, id);
                    if (pbLoading != null) {
                        // The cast to ConstraintLayout happens only after every child is found. A
                        // root of the wrong type therefore fails with a ClassCastException rather
                        // than the missing-view error.
                        return new GamePostImageBinding((ConstraintLayout) rootView, ivDelete, ivError, ivThumb, pbLoading);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
