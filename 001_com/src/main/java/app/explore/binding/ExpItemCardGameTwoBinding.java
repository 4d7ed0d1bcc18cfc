/*
 * Exposes the exp_item_card_game_two layout, rooted in a GradientConstraintLayout, as thirteen
 * typed fields: the root plus twelve views found by id. Creation flows from inflate to
 * inflateWithParent to bind, or goes straight to bind for a tree that is already inflated. bind
 * looks up the twelve ids in a fixed order, each nested under the success of the one before, so
 * the constructor runs only when all twelve exist. The first gap ends in one NullPointerException
 * naming that id. Every field is final, so a holder never changes which views it points to.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.GradientConstraintLayout;
import com.oplus.common.view.RoundImageView;

import com.oplus.games.explore.ExploreResources;

public final class ExpItemCardGameTwoBinding implements ViewBinding {
    @NonNull
    private final GradientConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clGameArea;

    @NonNull
    public final RoundImageView contentImg;

    @NonNull
    public final TextView contentTitle;

    @NonNull
    public final View gameClickArea;

    @NonNull
    public final RoundImageView gameIcon;

    @NonNull
    public final View playArea;

    @NonNull
    public final TextView playBtn;

    @NonNull
    public final LinearLayout tagArea;

    @NonNull
    public final ImageView tagIcon;

    @NonNull
    public final TextView tagTitle;

    @NonNull
    public final TextView tvGameDesc;

    @NonNull
    public final TextView tvGameTitle;

    /**
     * Private; bind is the only caller. It passes the cast root first, then the twelve views in
     * the same order they were looked up.
     */
    private ExpItemCardGameTwoBinding(@NonNull GradientConstraintLayout rootView,
            @NonNull ConstraintLayout clGameArea, @NonNull RoundImageView contentImg,
            @NonNull TextView contentTitle, @NonNull View gameClickArea,
            @NonNull RoundImageView gameIcon, @NonNull View playArea, @NonNull TextView playBtn,
            @NonNull LinearLayout tagArea, @NonNull ImageView tagIcon, @NonNull TextView tagTitle,
            @NonNull TextView tvGameDesc, @NonNull TextView tvGameTitle) {
        this.rootView = rootView;
        this.clGameArea = clGameArea;
        this.contentImg = contentImg;
        this.contentTitle = contentTitle;
        this.gameClickArea = gameClickArea;
        this.gameIcon = gameIcon;
        this.playArea = playArea;
        this.playBtn = playBtn;
        this.tagArea = tagArea;
        this.tagIcon = tagIcon;
        this.tagTitle = tagTitle;
        this.tvGameDesc = tvGameDesc;
        this.tvGameTitle = tvGameTitle;
    }

    @Override
    @NonNull
    public GradientConstraintLayout getRoot() {
        // The covariant return type lets callers use GradientConstraintLayout members without
        // casting.
        return rootView;
    }

    @NonNull
    public static ExpItemCardGameTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a detached root: there is no parent for layout params and nothing to attach to.
        return ExpItemCardGameTwoBinding.inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ExpItemCardGameTwoBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the card root, not the
        // parent. The manual addView below keeps bind working on the card either way, but a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(ExploreResources.Layout2.exp_item_card_game_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ExpItemCardGameTwoBinding.bind(root);
    }

    @NonNull
    public static ExpItemCardGameTwoBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so a failure leaves it on the id that was not found.
        int viewId;
        viewId = ExploreResources.Id.cl_game_area;
        // Each cast assumes the layout declares that class under the id. A mismatch throws
        // ClassCastException rather than the missing-view error.
        ConstraintLayout clGameArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (clGameArea != null) {
            viewId = ExploreResources.Id.content_img;
            RoundImageView contentImg = (RoundImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (contentImg != null) {
                viewId = ExploreResources.Id.content_title;
                TextView contentTitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                if (contentTitle != null) {
                    viewId = ExploreResources.Id.game_click_area;
                    // No cast here, so the type of this view is never checked.
                    View gameClickArea = ViewBindings.findChildViewById(rootView, viewId);
                    if (gameClickArea != null) {
                        viewId = ExploreResources.Id.game_icon;
                        RoundImageView gameIcon = (RoundImageView) ViewBindings.findChildViewById(rootView, viewId);
                        if (gameIcon != null) {
                            viewId = ExploreResources.Id.play_area;
                            View playArea = ViewBindings.findChildViewById(rootView, viewId);
                            if (playArea != null) {
                                viewId = ExploreResources.Id.play_btn;
                                TextView playBtn = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                if (playBtn != null) {
                                    viewId = ExploreResources.Id.tag_area;
                                    LinearLayout tagArea = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                    if (tagArea != null) {
                                        viewId = ExploreResources.Id.tag_icon;
                                        ImageView tagIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                        if (tagIcon != null) {
                                            viewId = ExploreResources.Id.tag_title;
                                            TextView tagTitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                            if (tagTitle != null) {
                                                viewId = ExploreResources.Id.tv_game_desc;
                                                TextView tvGameDesc = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                if (tvGameDesc != null) {
                                                    viewId = ExploreResources.Id.tv_game_title;
                                                    TextView tvGameTitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                    if (tvGameTitle != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // non-null. The root cast happens here, after the
                                                        // ids, so a wrong root type shows up only when the
                                                        // layout is otherwise complete.
                                                        return new ExpItemCardGameTwoBinding((GradientConstraintLayout) rootView,
                                                                clGameArea, contentImg, contentTitle, gameClickArea,
                                                                gameIcon, playArea, playBtn, tagArea, tagIcon, tagTitle,
                                                                tvGameDesc, tvGameTitle);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first nine ids resolve but tag_title is missing, the tenth check fails
        // and viewId equals tag_title. getResourceName turns it into the full resource name quoted
        // in the exception, and the last two ids are never looked up.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
