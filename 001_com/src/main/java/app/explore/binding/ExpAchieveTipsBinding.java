/*
 * Binds a small tips layout whose ConstraintLayout root holds a close image and a tips text view.
 * bind casts the given view to ConstraintLayout before any lookup, then finds the two children and
 * throws if either is missing.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** ExpAchieveTips 视图绑定。 */
public final class ExpAchieveTipsBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    /**
     * Same object as rootView: bind passes the root for both.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView imgClose;
    @NonNull public final TextView tvTips;

    private ExpAchieveTipsBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout rootLayout,
                                  @NonNull ImageView imgClose,
                                  @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.imgClose = imgClose;
        this.tvTips = tvTips;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpAchieveTipsBinding bind(@NonNull View view) {
        // The root is taken by casting the view itself rather than by id lookup. A root of another
        // type throws ClassCastException here, before either child is searched for.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        int id = R.id.img_close;
        ImageView imgClose = ViewBindings.findChildViewById(view, id);
        if (imgClose != null) {
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(view, id);
            if (tvTips != null) {
                return new ExpAchieveTipsBinding(rootLayout, rootLayout, imgClose, tvTips);
            }
        }
        // id holds R.id.img_close if that lookup failed, otherwise R.id.tv_tips.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ExpAchieveTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpAchieveTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflated detached so the new root, not the parent, is returned and bound; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.exp_achieve_tips_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
