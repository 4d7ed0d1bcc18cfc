/*
 * Holds typed references to every view of the center_collect_thread_item layout so callers reach
 * them without their own lookups. An instance comes from inflate, which builds the layout and
 * hands it to bind, or from bind called directly on a view that was already inflated. bind
 * resolves thirteen child ids one after another and builds the binding only once all are found;
 * otherwise it throws, naming the first id that was missing. The instance holds nothing beyond
 * these final references, all tied to the one tree it was bound to.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;

/**
 * Explore module binder for layout center_collect_thread_item.
 * @see ExploreResources.Layout2#center_collect_thread_item
 */
public final class CollectThreadItemBinding implements ViewBinding {
    /**
     * The thirteen public fields are set once by the constructor called from bind and never
     * reassigned; each points into the tree returned by getRoot.
     */
    @NonNull
    public final CheckedTextView collectCheck;
    @NonNull
    public final CheckedTextView commentCheck;
    @NonNull
    public final RoundImageView coverImage;
    @NonNull
    public final ImageView greatImage;
    @NonNull
    public final RoundImageView headerImage;
    @NonNull
    public final ImageView videoIcon;
    /**
     * Typed as the Lottie animation view, so the view with lav_greet must be of that class, or
     * bind fails with a ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final LottieAnimationView greetAnimation;
    @NonNull
    public final Space spacer;
    @NonNull
    public final TextView collectTime;
    @NonNull
    public final TextView greatNum;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewSwitcher greetSwitcher;

    /**
     * Root of the bound tree, kept private and exposed through getRoot with its ConstraintLayout
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only reachable through bind, which checks that every argument is non-null before calling it.
     */
    private CollectThreadItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckedTextView chkCollect, @NonNull CheckedTextView chkComment, @NonNull RoundImageView ivCover, @NonNull ImageView ivGreatImg, @NonNull RoundImageView ivHeader, @NonNull ImageView ivVideoIcon, @NonNull LottieAnimationView lavGreet, @NonNull Space space, @NonNull TextView tvCollectTime, @NonNull TextView tvGreatNum, @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull ViewSwitcher vsGreet) {
        this.rootView = rootView;
        this.collectCheck = chkCollect;
        this.commentCheck = chkComment;
        this.coverImage = ivCover;
        this.greatImage = ivGreatImg;
        this.headerImage = ivHeader;
        this.videoIcon = ivVideoIcon;
        this.greetAnimation = lavGreet;
        this.spacer = space;
        this.collectTime = tvCollectTime;
        this.greatNum = tvGreatNum;
        this.nameText = tvName;
        this.titleText = tvTitle;
        this.greetSwitcher = vsGreet;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollectThreadItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when a lookup returns null, it still holds
        // the id that failed, and the throw after the nested ifs relies on this. For example, if
        // chk_collect and chk_comment are found but iv_cover is not, the chain stops with id equal
        // to iv_cover, and the message names that resource.
        int id = ExploreResources.Id.chk_collect;
        CheckedTextView chkCollect = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
        if (chkCollect != null) {
            id = ExploreResources.Id.chk_comment;
            CheckedTextView chkComment = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (chkComment != null) {
                id = ExploreResources.Id.iv_cover;
                RoundImageView ivCover = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivCover != null) {
                    id = ExploreResources.Id.iv_great_img;
                    ImageView ivGreatImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivGreatImg != null) {
                        id = ExploreResources.Id.iv_header;
                        RoundImageView ivHeader = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivHeader != null) {
                            id = ExploreResources.Id.iv_video_icon;
                            ImageView ivVideoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivVideoIcon != null) {
                                id = ExploreResources.Id.lav_greet;
                                LottieAnimationView lavGreet = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                if (lavGreet != null) {
                                    id = ExploreResources.Id.space;
                                    Space space = (Space) ViewBindings.findChildViewById(rootView, id);
                                    if (space != null) {
                                        id = ExploreResources.Id.tv_collect_time;
                                        TextView tvCollectTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvCollectTime != null) {
                                            id = ExploreResources.Id.tv_great_num;
                                            TextView tvGreatNum = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvGreatNum != null) {
                                                id = ExploreResources.Id.tv_name;
                                                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvName != null) {
                                                    id = ExploreResources.Id.tv_title;
                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvTitle != null) {
                                                        id = ExploreResources.Id.vs_greet;
                                                        ViewSwitcher vsGreet = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
                                                        if (vsGreet != null) {
                                                            // The cast of rootView runs only after all children
                                                            // are found, so a root that is not a
                                                            // ConstraintLayout surfaces here as a
                                                            // ClassCastException, not as the missing-view error.
                                                            return new CollectThreadItemBinding((ConstraintLayout) rootView, chkCollect, chkComment, ivCover, ivGreatImg, ivHeader, ivVideoIcon, lavGreet, space, tvCollectTime, tvGreatNum, tvName, tvTitle, vsGreet);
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
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static CollectThreadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach forced to false so that parent, when given, only supplies layout
        // params for the root; attaching is done separately below, and bind runs on the new view
        // either way.
        View view = inflater.inflate(ExploreResources.Layout2.center_collect_thread_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CollectThreadItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to derive the root's layout params from, and
        // the caller must attach the view itself.
        return inflate(inflater, null, false);
    }
}
