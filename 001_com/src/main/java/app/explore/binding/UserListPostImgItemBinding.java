/*
 * Binds exp_user_list_post_img_item, a ConstraintLayout holding a RoundImageView and a TextView,
 * into typed fields. The factories inflate the layout and call bind, which finds img_item, then
 * tv_left_count, and builds the binding only when both exist. Otherwise bind throws a
 * NullPointerException naming the missing id.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;

/**
 * A view binding to view {@link com.oplus.games.explore.ExploreResources.Layout2#exp_user_list_post_img_item} file.
 */
public final class UserListPostImgItemBinding implements ViewBinding {
    /**
     * The ConstraintLayout passed to bind and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RoundImageView image;

    @NonNull
    public final TextView leftCount;

    /**
     * Private: only bind creates instances, after both children are confirmed non-null.
     */
    private UserListPostImgItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundImageView imgItem, @NonNull TextView tvLeftCount) {
        this.root = rootView;
        this.image = imgItem;
        this.leftCount = tvLeftCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserListPostImgItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAttached(layoutInflater, null, false);
    }

    @NonNull
    public static UserListPostImgItemBinding inflateAttached(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never done by the inflater; when attachToParent is true, addView below
        // needs a non-null parent.
        View view = layoutInflater.inflate(ExploreResources.Layout2.exp_user_list_post_img_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static UserListPostImgItemBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        // If img_item is missing, id stays on img_item, tv_left_count is never looked up, and the
        // message names img_item.
        missingId: {
            id = ExploreResources.Id.img_item;
            RoundImageView imgItem = ViewBindings.findChildViewById(rootView, id);
            if (imgItem == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_left_count;
            TextView tvLeftCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftCount == null) {
                break missingId;
            }

            // The cast comes after both lookups, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            return new UserListPostImgItemBinding((ConstraintLayout) rootView, imgItem, tvLeftCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
