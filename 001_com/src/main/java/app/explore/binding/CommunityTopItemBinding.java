/*
 * Binds center_community_top_item. inflate builds the view tree from the layout resource and hands
 * the root to bind. bind finds two ImageViews and a TextView by id and stores them as moreImage,
 * pinImage and titleText. The binding only exists with all three present; getRoot returns the
 * ConstraintLayout root.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

/**
 * {@link ViewBinding} for {@code center_community_top_item.xml}
 */
public final class CommunityTopItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final ImageView pinImage;

    @NonNull
    public final TextView titleText;

    /**
     * Private; bind is the one path that creates instances, so every field is non-null.
     */
    private CommunityTopItemBinding(
            @NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
            @NonNull ImageView ivPin, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.moreImage = ivMore;
        this.pinImage = ivPin;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommunityTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunityTopItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ExploreResources.Layout2.center_community_top_item, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityTopItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go iv_more, iv_pin, tv_title, and id is reassigned before each, so the throw
        // names the first one missing. For example, it names tv_title when both image views are
        // found.
        _missingId: {
            id = ExploreResources.Id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break _missingId;
            }

            id = ExploreResources.Id.iv_pin;
            ImageView ivPin = ViewBindings.findChildViewById(rootView, id);
            if (ivPin == null) {
                break _missingId;
            }

            id = ExploreResources.Id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break _missingId;
            }

            // Requires a ConstraintLayout root; another root type makes this cast throw
            // ClassCastException.
            return new CommunityTopItemBinding((ConstraintLayout) rootView, ivMore, ivPin, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
