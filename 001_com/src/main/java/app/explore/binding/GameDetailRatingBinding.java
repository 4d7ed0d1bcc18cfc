/*
 * Wraps the game detail rating section in a typed view holder with seventeen required child views.
 * These are a guideline, a no-rating text, an overall rating bar, five per-star rating bars, five
 * per-star progress bars and four text views. bind casts the root, looks each child up in a fixed
 * order and throws a NullPointerException naming the first id not found. The inflate overloads
 * create the layout and delegate to bind. The root is stored both as getRoot and as ratingRoot.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;
import com.oplus.games.views.ORatingBar;

public final class GameDetailRatingBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * Holds the root view itself, the same object returned by getRoot.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout ratingRoot;

    /**
     * Filled from the gl_44dp lookup. The Guideline is a ConstraintLayout positioning helper that
     * the bar and text views can be constrained to.
     */
    @androidx.annotation.NonNull
    public final Guideline guideline44dp;

    /**
     * Filled from the iv_no_rating lookup. The assignment in bind requires that view to be a
     * TextView.
     */
    @androidx.annotation.NonNull
    public final TextView noRatingText;

    /**
     * Filled from the orb_rating_bar lookup, which is separate from the five per-star bars below.
     */
    @androidx.annotation.NonNull
    public final ORatingBar ratingBar;

    /**
     * The per-star fields come in parallel sets. ratingBar1Star to ratingBar5Stars come from
     * orb_rating_bar_1star to orb_rating_bar_5stars, and progressBar1Star to progressBar5Stars
     * come from pb_1star to pb_5stars.
     */
    @androidx.annotation.NonNull
    public final ORatingBar ratingBar1Star;

    @androidx.annotation.NonNull
    public final ORatingBar ratingBar2Stars;

    @androidx.annotation.NonNull
    public final ORatingBar ratingBar3Stars;

    @androidx.annotation.NonNull
    public final ORatingBar ratingBar4Stars;

    @androidx.annotation.NonNull
    public final ORatingBar ratingBar5Stars;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar1Star;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar2Stars;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar3Stars;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar4Stars;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar5Stars;

    @androidx.annotation.NonNull
    public final TextView rateText;

    @androidx.annotation.NonNull
    public final TextView reviewCountText;

    @androidx.annotation.NonNull
    public final TextView tagToRateText;

    @androidx.annotation.NonNull
    public final TextView titleRatingText;

    /**
     * Only stores references, one per parameter in order. It is private and reached only from bind
     * once all seventeen lookups have succeeded.
     */
    private GameDetailRatingBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout gdRatingRoot, @androidx.annotation.NonNull Guideline gl44dp,
            @androidx.annotation.NonNull TextView ivNoRating, @androidx.annotation.NonNull ORatingBar orbRatingBar,
            @androidx.annotation.NonNull ORatingBar orbRatingBar1star, @androidx.annotation.NonNull ORatingBar orbRatingBar2stars,
            @androidx.annotation.NonNull ORatingBar orbRatingBar3stars, @androidx.annotation.NonNull ORatingBar orbRatingBar4stars,
            @androidx.annotation.NonNull ORatingBar orbRatingBar5stars, @androidx.annotation.NonNull ProgressBar pb1star,
            @androidx.annotation.NonNull ProgressBar pb2stars, @androidx.annotation.NonNull ProgressBar pb3stars,
            @androidx.annotation.NonNull ProgressBar pb4stars, @androidx.annotation.NonNull ProgressBar pb5stars,
            @androidx.annotation.NonNull TextView tvRate, @androidx.annotation.NonNull TextView tvReviewCount,
            @androidx.annotation.NonNull TextView tvTagToRate, @androidx.annotation.NonNull TextView tvTitleRating) {
        this.root = rootView;
        this.ratingRoot = gdRatingRoot;
        this.guideline44dp = gl44dp;
        this.noRatingText = ivNoRating;
        this.ratingBar = orbRatingBar;
        this.ratingBar1Star = orbRatingBar1star;
        this.ratingBar2Stars = orbRatingBar2stars;
        this.ratingBar3Stars = orbRatingBar3stars;
        this.ratingBar4Stars = orbRatingBar4stars;
        this.ratingBar5Stars = orbRatingBar5stars;
        this.progressBar1Star = pb1star;
        this.progressBar2Stars = pb2stars;
        this.progressBar3Stars = pb3stars;
        this.progressBar4Stars = pb4stars;
        this.progressBar5Stars = pb5stars;
        this.rateText = tvRate;
        this.reviewCountText = tvReviewCount;
        this.tagToRateText = tvTagToRate;
        this.titleRatingText = tvTitleRating;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static GameDetailRatingBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be reported by name.
        int id;
        // The cast runs before the labeled block. A root that is not a ConstraintLayout throws
        // ClassCastException before any child is searched, and the missing-view message is never
        // reached.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        missingId:
        {
            // The lookups run in a fixed order, each overwriting id first. The first null breaks
            // out, so only that id is reported even when several are absent.
            id = ExploreResources.Id.gl_44dp;
            Guideline glg44dp = ViewBindings.findChildViewById(rootView, id);
            if (glg44dp == null) {
                break missingId;
            }

            id = ExploreResources.Id.iv_no_rating;
            TextView tvrat = ViewBindings.findChildViewById(rootView, id);
            if (tvrat == null) {
                break missingId;
            }

            id = ExploreResources.Id.orb_rating_bar;
            // The local orb5 holds the orb_rating_bar view and becomes ratingBar, while orb5stars
            // holds orb_rating_bar_5stars and becomes ratingBar5Stars.
            ORatingBar orb5 = ViewBindings.findChildViewById(rootView, id);
            if (orb5 == null) {
                break missingId;
            }

            id = ExploreResources.Id.orb_rating_bar_1star;
            ORatingBar orb1 = ViewBindings.findChildViewById(rootView, id);
            if (orb1 == null) {
                break missingId;
            }

            id = ExploreResources.Id.orb_rating_bar_2stars;
            ORatingBar orb2 = ViewBindings.findChildViewById(rootView, id);
            if (orb2 == null) {
                break missingId;
            }

            id = ExploreResources.Id.orb_rating_bar_3stars;
            ORatingBar orb3 = ViewBindings.findChildViewById(rootView, id);
            if (orb3 == null) {
                break missingId;
            }

            id = ExploreResources.Id.orb_rating_bar_4stars;
            ORatingBar orb4 = ViewBindings.findChildViewById(rootView, id);
            if (orb4 == null) {
                break missingId;
            }

            id = ExploreResources.Id.orb_rating_bar_5stars;
            ORatingBar orb5stars = ViewBindings.findChildViewById(rootView, id);
            if (orb5stars == null) {
                break missingId;
            }

            // Progress bars are looked up from 1 star to 5 stars, after all six rating bars. If
            // pb_1star is missing, every rating bar has already been found.
            id = ExploreResources.Id.pb_1star;
            ProgressBar pb1star = ViewBindings.findChildViewById(rootView, id);
            if (pb1star == null) {
                break missingId;
            }

            id = ExploreResources.Id.pb_2stars;
            ProgressBar pb2stars = ViewBindings.findChildViewById(rootView, id);
            if (pb2stars == null) {
                break missingId;
            }

            id = ExploreResources.Id.pb_3stars;
            ProgressBar pb3stars = ViewBindings.findChildViewById(rootView, id);
            if (pb3stars == null) {
                break missingId;
            }

            id = ExploreResources.Id.pb_4stars;
            ProgressBar pb4stars = ViewBindings.findChildViewById(rootView, id);
            if (pb4stars == null) {
                break missingId;
            }

            id = ExploreResources.Id.pb_5stars;
            ProgressBar pb5stars = ViewBindings.findChildViewById(rootView, id);
            if (pb5stars == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_rate;
            TextView tvrate = ViewBindings.findChildViewById(rootView, id);
            if (tvrate == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_review_count;
            TextView tvreview_count = ViewBindings.findChildViewById(rootView, id);
            if (tvreview_count == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_tag_to_rate;
            TextView ttag = ViewBindings.findChildViewById(rootView, id);
            if (ttag == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_title_rating;
            TextView ttitle = ViewBindings.findChildViewById(rootView, id);
            if (ttitle == null) {
                break missingId;
            }

            // The arguments are matched by position to the constructor. Swapping two of the same
            // type, such as pb2stars and pb3stars, still compiles but wires each field to the
            // other view. The root is passed twice, once cast and once as the layout cast earlier.
            return new GameDetailRatingBinding((ConstraintLayout) rootView, layout, glg44dp, tvrat, orb5, orb1, orb2, orb3, orb4, orb5stars, pb1star, pb2stars, pb3stars, pb4stars, pb5stars, tvrate, tvreview_count, ttag, ttitle);
        }
        // For example, if tv_review_count is absent, id still holds tv_review_count, and its
        // resource name ends the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @androidx.annotation.NonNull
    public static GameDetailRatingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent, no parent layout params are applied during inflation, and the caller
        // attaches the view itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static GameDetailRatingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only so the inflater can build matching layout params. Attaching happens
        // below, so the view is added at most once.
        View root = inflater.inflate(ExploreResources.Layout2.exp_game_detail_rating, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        // The new view goes through the same seventeen checks as an existing one.
        return bind(root);
    }
}
