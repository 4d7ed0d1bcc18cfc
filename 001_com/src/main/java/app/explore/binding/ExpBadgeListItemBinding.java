/*
 * Binds the three-badge list item layout and keeps each required child in a public final field for
 * callers to read. The factory methods inflate the layout and hand its root to bind. bind looks up
 * each child by resource id in a fixed order and builds the holder only when every lookup
 * succeeds. The root view also serves as the item container, so getRoot and clItemContainer return
 * the same ConstraintLayout. A missing child stops binding with a NullPointerException that names
 * the resource, so the fields and the layout file must stay in step.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.R;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class ExpBadgeListItemBinding implements ViewBindingHolder {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView badgeImg1;

    @NonNull
    public final ImageView badgeImg2;

    @NonNull
    public final ImageView badgeImg3;

    /**
     * Not looked up by id: bind stores the root view both here and in rootView.
     */
    @NonNull
    public final ConstraintLayout clItemContainer;

    @NonNull
    public final LinearLayout group;

    @NonNull
    public final TextView tvBadgeTitle1;

    @NonNull
    public final TextView tvBadgeTitle2;

    @NonNull
    public final TextView tvBadgeTitle3;

    private ExpBadgeListItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView badgeImg1,
        @NonNull ImageView badgeImg2,
        @NonNull ImageView badgeImg3,
        @NonNull ConstraintLayout clItemContainer,
        @NonNull LinearLayout group,
        @NonNull TextView tvBadgeTitle1,
        @NonNull TextView tvBadgeTitle2,
        @NonNull TextView tvBadgeTitle3
    ) {
        this.rootView = rootView;
        this.badgeImg1 = badgeImg1;
        this.badgeImg2 = badgeImg2;
        this.badgeImg3 = badgeImg3;
        this.clItemContainer = clItemContainer;
        this.group = group;
        this.tvBadgeTitle1 = tvBadgeTitle1;
        this.tvBadgeTitle2 = tvBadgeTitle2;
        this.tvBadgeTitle3 = tvBadgeTitle3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpBadgeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ExpBadgeListItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the item root itself and never
        // attaches it. With a non-null parent, the inflater still applies that parent's layout
        // parameters to the root. Attaching happens only through the addView call, which requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.exp_badge_list_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpBadgeListItemBinding bind(@NonNull View rootView) {
        // id always holds the id being tried, so when the chain falls through, the message names
        // the first missing child in the order below.
        int id = R.id.badge_img1;
        // Casting a null result is legal in Java, so the null check after the cast is what detects
        // a missing view. A view that has this id but a different class throws ClassCastException
        // instead.
        ImageView badgeImg1 = (ImageView) ViewFinder.findChildView(rootView, id);
        if (badgeImg1 != null) {
            id = R.id.badge_img2;
            ImageView badgeImg2 = (ImageView) ViewFinder.findChildView(rootView, id);
            if (badgeImg2 != null) {
                id = R.id.badge_img3;
                ImageView badgeImg3 = (ImageView) ViewFinder.findChildView(rootView, id);
                if (badgeImg3 != null) {
                    // The root is cast directly rather than looked up. This happens before the
                    // group lookup, so a root that is not a ConstraintLayout fails here even if
                    // the remaining children exist.
                    ConstraintLayout clItemContainer = (ConstraintLayout) rootView;
                    id = R.id.group;
                    LinearLayout group = (LinearLayout) ViewFinder.findChildView(rootView, id);
                    if (group != null) {
                        id = R.id.tv_badge_title1;
                        TextView tvBadgeTitle1 = (TextView) ViewFinder.findChildView(rootView, id);
                        if (tvBadgeTitle1 != null) {
                            id = R.id.tv_badge_title2;
                            TextView tvBadgeTitle2 = (TextView) ViewFinder.findChildView(rootView, id);
                            if (tvBadgeTitle2 != null) {
                                id = R.id.tv_badge_title3;
                                TextView tvBadgeTitle3 = (TextView) ViewFinder.findChildView(rootView, id);
                                if (tvBadgeTitle3 != null) {
                                    // clItemContainer is passed twice: once as the root and once
                                    // as the container field.
                                    return new ExpBadgeListItemBinding(clItemContainer, badgeImg1, badgeImg2, badgeImg3, clItemContainer, group, tvBadgeTitle1, tvBadgeTitle2, tvBadgeTitle3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
