/*
 * Binds the center_prize_item layout: two inflate methods build the tree and hand it to bind,
 * which resolves six child views in order and then builds the instance through the private
 * constructor. The first lookup that returns null ends binding with a NullPointerException naming
 * that id, so a returned binding always has every field set.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.common.view.MirrorImageView;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

import annotation.NonNull;
import annotation.Nullable;

public final class CenterPrizeItemBinding implements ViewBindingHolder {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RoundImageView ivIcon;

    @NonNull
    public final Barrier pointBarrier;

    @NonNull
    public final MirrorImageView pointLow;

    @NonNull
    public final TextView pointNormal;

    @NonNull
    public final TextView tvPkgName;

    @NonNull
    public final TextView tvReviewsNum;

    /**
     * Only bind calls this, after all six lookups have returned non-null views.
     */
    private CenterPrizeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundImageView ivIcon, @NonNull Barrier pointBarrier,
            @NonNull MirrorImageView pointLow, @NonNull TextView pointNormal,
            @NonNull TextView tvPkgName, @NonNull TextView tvReviewsNum) {
        this.root = rootView;
        this.ivIcon = ivIcon;
        this.pointBarrier = pointBarrier;
        this.pointLow = pointLow;
        this.pointNormal = pointNormal;
        this.tvPkgName = tvPkgName;
        this.tvReviewsNum = tvReviewsNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CenterPrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the inflater only borrows parent for LayoutParams; addView runs
     * only when asked, and then parent must not be null.
     */
    @NonNull
    public static CenterPrizeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ExploreResources.Layout.center_prize_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up iv_icon, point_barrier, point_low, point_normal, tv_pkg_name and tv_reviews_num in
     * that order; if point_low is absent, the first two have been found and the message names
     * point_low.
     */
    @NonNull
    public static CenterPrizeItemBinding bind(@NonNull View rootView) {

        int id = ExploreResources.Id.iv_icon;
        missingId: {
            RoundImageView ivIcon = ViewFinder.findChildView(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // A Barrier is a View subclass placed in the layout, so it is found by id like the
            // other children and is just as required.
            id = ExploreResources.Id.point_barrier;
            Barrier pointBarrier = ViewFinder.findChildView(rootView, id);
            if (pointBarrier == null) {
                break missingId;
            }

            id = ExploreResources.Id.point_low;
            MirrorImageView pointLow = ViewFinder.findChildView(rootView, id);
            if (pointLow == null) {
                break missingId;
            }

            id = ExploreResources.Id.point_normal;
            TextView pointNormal = ViewFinder.findChildView(rootView, id);
            if (pointNormal == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_pkg_name;
            TextView tvPkgName = ViewFinder.findChildView(rootView, id);
            if (tvPkgName == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_reviews_num;
            TextView tvReviewsNum = ViewFinder.findChildView(rootView, id);
            if (tvReviewsNum == null) {
                break missingId;
            }

            // ClassCastException follows if the layout's root is not a ConstraintLayout.
            return new CenterPrizeItemBinding((ConstraintLayout) rootView, ivIcon, pointBarrier,
                    pointLow, pointNormal, tvPkgName, tvReviewsNum);
        }
        // id holds the id of the lookup that broke out, since it is assigned just before each
        // find.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
