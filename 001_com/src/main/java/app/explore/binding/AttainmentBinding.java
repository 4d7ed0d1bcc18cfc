/*
 * Holds typed references to the seven child views of the exp_item_uc_attainment layout so callers
 * can read them from final fields instead of looking each one up by ID. The inflate overloads
 * build the view tree and pass its root to bind. bind finds each child under that root in a fixed
 * order and calls the private constructor only after all seven are found. If a child is missing,
 * bind throws a NullPointerException naming the first absent ID, so any holder that exists has
 * every field filled.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class AttainmentBinding implements ViewBindingHolder {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView ivBadgesOne;

    @NonNull
    public final ImageView ivBadgesTwo;

    @NonNull
    public final ImageView ivUcAchievementBg;

    @NonNull
    public final TextView tvAttainmentCount;

    @NonNull
    public final TextView tvAttainmentName;

    @NonNull
    public final TextView tvNoAttainment;

    @NonNull
    public final TextView tvNotDisplayAttainment;

    /**
     * Private, so instances come only from bind, and only after all seven lookups have returned
     * non-null views.
     */
    private AttainmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBadgesOne,
                              @NonNull ImageView ivBadgesTwo, @NonNull ImageView ivUcAchievementBg,
                              @NonNull TextView tvAttainmentCount, @NonNull TextView tvAttainmentName,
                              @NonNull TextView tvNoAttainment,
                              @NonNull TextView tvNotDisplayAttainment) {
        this.root = rootView;
        this.ivBadgesOne = ivBadgesOne;
        this.ivBadgesTwo = ivBadgesTwo;
        this.ivUcAchievementBg = ivUcAchievementBg;
        this.tvAttainmentCount = tvAttainmentCount;
        this.tvAttainmentName = tvAttainmentName;
        this.tvNoAttainment = tvNoAttainment;
        this.tvNotDisplayAttainment = tvNotDisplayAttainment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AttainmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttainmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for it. Attaching stays
        // false and is done by hand below, so bind receives the layout's own root rather than the
        // parent.
        View root = inflater.inflate(ExploreResources.Layout.exp_item_uc_attainment, parent, false);
        // Passing true requires a non-null parent. The one-argument overload passes false, so its
        // null parent is not dereferenced.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttainmentBinding bind(@NonNull View rootView) {
        // id holds the last looked-up ID so a missing view can be named in the error.
        int id;
        // Each step stores its ID before the lookup and leaves the labelled block on a null
        // result. That skips the remaining lookups and the constructor, and the code below the
        // block becomes the failure path.
        missingId: {
            id = ExploreResources.Id.iv_badges_one;
            ImageView ivBadgesOne = (ImageView) ViewFinder.findChildView(rootView, id);
            if (ivBadgesOne == null) {
                break missingId;
            }

            id = ExploreResources.Id.iv_badges_two;
            ImageView ivBadgesTwo = (ImageView) ViewFinder.findChildView(rootView, id);
            if (ivBadgesTwo == null) {
                break missingId;
            }

            id = ExploreResources.Id.iv_uc_achievement_bg;
            ImageView ivUcAchievementBg = (ImageView) ViewFinder.findChildView(rootView, id);
            if (ivUcAchievementBg == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_attainment_count;
            TextView tvAttainmentCount = (TextView) ViewFinder.findChildView(rootView, id);
            if (tvAttainmentCount == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_attainment_name;
            TextView tvAttainmentName = (TextView) ViewFinder.findChildView(rootView, id);
            if (tvAttainmentName == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_no_attainment;
            TextView tvNoAttainment = (TextView) ViewFinder.findChildView(rootView, id);
            if (tvNoAttainment == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_not_display_attainment;
            TextView tvNotDisplayAttainment = (TextView) ViewFinder.findChildView(rootView, id);
            if (tvNotDisplayAttainment == null) {
                break missingId;
            }

            // The root itself is cast here, so a layout whose top view is not a ConstraintLayout
            // fails with a ClassCastException even after every child was found.
            return new AttainmentBinding((ConstraintLayout) rootView, ivBadgesOne, ivBadgesTwo,
                    ivUcAchievementBg, tvAttainmentCount, tvAttainmentName, tvNoAttainment,
                    tvNotDisplayAttainment);
        }
        // Example: if iv_badges_one is found but iv_badges_two is not, id still holds the
        // iv_badges_two value, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
