package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.R;

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * Binding for the badge list item, which holds three badge image and title pairs.
 */
public final class ExpBadgeListItemBinding implements c_2 {
    @m0_2
    private final ConstraintLayout rootView;

    @m0_2
    public final ImageView badgeImg1;

    @m0_2
    public final ImageView badgeImg2;

    @m0_2
    public final ImageView badgeImg3;

    @m0_2
    public final ConstraintLayout clItemContainer;

    @m0_2
    public final LinearLayout group;

    @m0_2
    public final TextView tvBadgeTitle1;

    @m0_2
    public final TextView tvBadgeTitle2;

    @m0_2
    public final TextView tvBadgeTitle3;

    private ExpBadgeListItemBinding(
        @m0_2 ConstraintLayout rootView,
        @m0_2 ImageView badgeImg1,
        @m0_2 ImageView badgeImg2,
        @m0_2 ImageView badgeImg3,
        @m0_2 ConstraintLayout clItemContainer,
        @m0_2 LinearLayout group,
        @m0_2 TextView tvBadgeTitle1,
        @m0_2 TextView tvBadgeTitle2,
        @m0_2 TextView tvBadgeTitle3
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
    @m0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static ExpBadgeListItemBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Attaches manually after inflating with false, so bind always receives the layout root. A
     * null parent is allowed only when attachToParent is false.
     */
    @m0_2
    public static ExpBadgeListItemBinding inflateWithParent(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.exp_badge_list_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup records its ID first, so the exception after the chain reports whichever view
     * was not found.
     */
    @m0_2
    public static ExpBadgeListItemBinding bind(@m0_2 View rootView) {
        int id = R.id.badge_img1;
        ImageView badgeImg1 = (ImageView) d_2.a(rootView, id);
        if (badgeImg1 != null) {
            id = R.id.badge_img2;
            ImageView badgeImg2 = (ImageView) d_2.a(rootView, id);
            if (badgeImg2 != null) {
                id = R.id.badge_img3;
                ImageView badgeImg3 = (ImageView) d_2.a(rootView, id);
                if (badgeImg3 != null) {
                    // The root itself serves as clItemContainer, so it is not found by lookup and
                    // cannot be missing. The same object is passed twice to the constructor, once
                    // as rootView and once as clItemContainer.
                    ConstraintLayout clItemContainer = (ConstraintLayout) rootView;
                    id = R.id.group;
                    LinearLayout group = (LinearLayout) d_2.a(rootView, id);
                    if (group != null) {
                        id = R.id.tv_badge_title1;
                        TextView tvBadgeTitle1 = (TextView) d_2.a(rootView, id);
                        if (tvBadgeTitle1 != null) {
                            id = R.id.tv_badge_title2;
                            TextView tvBadgeTitle2 = (TextView) d_2.a(rootView, id);
                            if (tvBadgeTitle2 != null) {
                                id = R.id.tv_badge_title3;
                                TextView tvBadgeTitle3 = (TextView) d_2.a(rootView, id);
                                if (tvBadgeTitle3 != null) {
                                    return new ExpBadgeListItemBinding(clItemContainer, badgeImg1, badgeImg2, badgeImg3, clItemContainer, group, tvBadgeTitle1, tvBadgeTitle2, tvBadgeTitle3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the error from the last ID tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
