/*
 * Binds the ConstraintLayout inflated from AppResources.Layout2.played_time_tips_layout to an
 * ImageView and a TextView inside it, and exposes the root a second time as clRoot. bind casts the
 * root first, then finds img_close and tv_tips in that order. It throws, naming the first of them
 * that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PlayedTimeTipsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvTips;

    @NonNull
    private final ConstraintLayout root;

    private PlayedTimeTipsBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout clRoot, @NonNull ImageView imgClose,
                                  @NonNull TextView tvTips) {
        this.root = rootView;
        this.clRoot = clRoot;
        this.imgClose = imgClose;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PlayedTimeTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayedTimeTipsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.played_time_tips_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayedTimeTipsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // clRoot and the private root end up as the same object. A root of any other type
            // fails at this cast, before any lookup runs.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = AppResources.Id.img_close;
            // findChildViewById is generic, so its result is assigned to ImageView without an
            // explicit cast. A view of another class under this ID still fails with
            // ClassCastException at this assignment instead of being reported as missing.
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = AppResources.Id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Reached only when both lookups returned a view, so each field is non-null.
            return new PlayedTimeTipsBinding((ConstraintLayout) rootView, clRoot, imgClose, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
