/*
 * Binds the FrameLayout inflated from AppResources.Layout2.item_game_shock_preview to its
 * RoundRectImageView and Button children. inflate adds the view to a parent only on request and
 * always finishes in bind. bind looks up ivPreview first and mButtonPreview second, and throws
 * naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.oplus.games.mygames.widget.RoundRectImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemCalbeVexPreviewBinding implements ViewBinding {
    @NonNull
    public final RoundRectImageView ivPreview;

    @NonNull
    public final Button mButtonPreview;

    @NonNull
    private final FrameLayout root;

    private ItemCalbeVexPreviewBinding(@NonNull FrameLayout rootView,
                                        @NonNull RoundRectImageView ivPreview,
                                        @NonNull Button mButtonPreview) {
        this.root = rootView;
        this.ivPreview = ivPreview;
        this.mButtonPreview = mButtonPreview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCalbeVexPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCalbeVexPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating against parent without attaching gives the root LayoutParams that fit the
        // parent. The root is attached by addView only if attachToParent is set.
        View root = inflater.inflate(AppResources.Layout2.item_game_shock_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCalbeVexPreviewBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so the exception below can name exactly the view that
        // failed.
        int id;
        missingId: {
            id = AppResources.Id.iv_preview;
            RoundRectImageView ivPreview = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = AppResources.Id.mButtonPreview;
            Button mButtonPreview = (Button) ViewBindings.findChildViewById(rootView, id);
            if (mButtonPreview == null) {
                break missingId;
            }

            // The root is cast only after both children are found. A wrong-typed root that is also
            // missing a child therefore reports the missing ID, not a ClassCastException.
            return new ItemCalbeVexPreviewBinding((FrameLayout) rootView, ivPreview,
                    mButtonPreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
