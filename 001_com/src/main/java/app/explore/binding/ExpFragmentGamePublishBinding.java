/*
 * Binds the game publish layout, whose root is a ConstraintLayout, to sixteen typed child views.
 * They cover text entry, rating, the device and playtime check boxes, an image list and the top
 * bar. Callers inflate through inflate or hand an existing tree to bind. bind resolves every child
 * before it builds the instance, so all sixteen public fields are non-null once construction
 * succeeds. The fields are final and set once, so a new view tree needs a new binding.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.games.views.ExpTopBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class ExpFragmentGamePublishBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot, whose covariant return type lets callers use it
     * as a ConstraintLayout without a cast.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RelativeLayout bottomPanel;

    /**
     * Distinct from root: it is found by cl_publish among the root's descendants, so it is a
     * nested ConstraintLayout, not the root itself.
     */
    @NonNull
    public final ConstraintLayout publishLayout;

    @NonNull
    public final TextView contentNum;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final CheckBox deviceSelect;

    @NonNull
    public final TextView displayPlaytime;

    @NonNull
    public final ImageView emojiButton;

    /**
     * Typed as plain View, so bind accepts whatever view class hint_btn uses. Callers get only
     * View methods unless they cast.
     */
    @NonNull
    public final View hintButton;

    @NonNull
    public final RecyclerView imgList;

    @NonNull
    public final CheckBox playtimeSelect;

    @NonNull
    public final LottieAnimationView ratingFace;

    @NonNull
    public final LinearLayout ratingLayout;

    @NonNull
    public final EditText reviewContent;

    @NonNull
    public final TextView reviewPublish;

    @NonNull
    public final ExpTopBarLayout reviewTitle;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Several parameters are named after their layout ids (clPublish, hintBtn, svPublish) and land
     * in differently named fields: publishLayout, hintButton and scrollView.
     */
    private ExpFragmentGamePublishBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout bottomPanel, @NonNull ConstraintLayout clPublish,
            @NonNull TextView contentNum, @NonNull TextView deviceName,
            @NonNull CheckBox deviceSelect, @NonNull TextView displayPlaytime,
            @NonNull ImageView emojiButton, @NonNull View hintBtn, @NonNull RecyclerView imgList,
            @NonNull CheckBox playtimeSelect, @NonNull LottieAnimationView ratingFace,
            @NonNull LinearLayout ratingLayout, @NonNull EditText reviewContent,
            @NonNull TextView reviewPublish, @NonNull ExpTopBarLayout reviewTitle,
            @NonNull ScrollView svPublish) {
        this.root = rootView;
        this.bottomPanel = bottomPanel;
        this.publishLayout = clPublish;
        this.contentNum = contentNum;
        this.deviceName = deviceName;
        this.deviceSelect = deviceSelect;
        this.displayPlaytime = displayPlaytime;
        this.emojiButton = emojiButton;
        this.hintButton = hintBtn;
        this.imgList = imgList;
        this.playtimeSelect = playtimeSelect;
        this.ratingFace = ratingFace;
        this.ratingLayout = ratingLayout;
        this.reviewContent = reviewContent;
        this.reviewPublish = reviewPublish;
        this.reviewTitle = reviewTitle;
        this.scrollView = svPublish;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Takes a view already inflated from the publish layout, or any tree with the same ids and a
     * ConstraintLayout root; it does not inflate anything itself.
     */
    @NonNull
    public static ExpFragmentGamePublishBinding bind(@NonNull View rootView) {
        RelativeLayout bottomPanel;
        ConstraintLayout clPublish;
        TextView contentNum;
        TextView deviceName;
        CheckBox deviceSelect;
        TextView displayPlaytime;
        ImageView emojiButton;
        View hintBtn;
        RecyclerView imgList;
        CheckBox playtimeSelect;
        LottieAnimationView ratingFace;
        LinearLayout ratingLayout;
        EditText reviewContent;
        TextView reviewPublish;
        ExpTopBarLayout reviewTitle;
        ScrollView svPublish;
        int id;
        // Sixteen lookups run in a fixed order, each writing its id into id first. The first null
        // breaks the block with id naming that view, and later views are never searched. For
        // instance, if both cl_publish and sv_publish were missing, only cl_publish is reported.
        missingId: {
            id = ExploreResources.Id.bottom_panel;
            bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = ExploreResources.Id.cl_publish;
            clPublish = ViewBindings.findChildViewById(rootView, id);
            if (clPublish == null) {
                break missingId;
            }

            id = ExploreResources.Id.content_num;
            contentNum = ViewBindings.findChildViewById(rootView, id);
            if (contentNum == null) {
                break missingId;
            }

            id = ExploreResources.Id.device_name;
            deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = ExploreResources.Id.device_select;
            deviceSelect = ViewBindings.findChildViewById(rootView, id);
            if (deviceSelect == null) {
                break missingId;
            }

            id = ExploreResources.Id.display_playtime;
            displayPlaytime = ViewBindings.findChildViewById(rootView, id);
            if (displayPlaytime == null) {
                break missingId;
            }

            id = ExploreResources.Id.emoji_button;
            emojiButton = ViewBindings.findChildViewById(rootView, id);
            if (emojiButton == null) {
                break missingId;
            }

            id = ExploreResources.Id.hint_btn;
            hintBtn = ViewBindings.findChildViewById(rootView, id);
            if (hintBtn == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_list;
            imgList = ViewBindings.findChildViewById(rootView, id);
            if (imgList == null) {
                break missingId;
            }

            id = ExploreResources.Id.playtime_select;
            playtimeSelect = ViewBindings.findChildViewById(rootView, id);
            if (playtimeSelect == null) {
                break missingId;
            }

            id = ExploreResources.Id.rating_face;
            ratingFace = ViewBindings.findChildViewById(rootView, id);
            if (ratingFace == null) {
                break missingId;
            }

            id = ExploreResources.Id.rating_layout;
            ratingLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingLayout == null) {
                break missingId;
            }

            id = ExploreResources.Id.review_content;
            reviewContent = ViewBindings.findChildViewById(rootView, id);
            if (reviewContent == null) {
                break missingId;
            }

            id = ExploreResources.Id.review_publish;
            reviewPublish = ViewBindings.findChildViewById(rootView, id);
            if (reviewPublish == null) {
                break missingId;
            }

            id = ExploreResources.Id.review_title;
            reviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (reviewTitle == null) {
                break missingId;
            }

            id = ExploreResources.Id.sv_publish;
            svPublish = ViewBindings.findChildViewById(rootView, id);
            if (svPublish == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed. The cast requires the inflated root
            // to be a ConstraintLayout, and the argument order must match the constructor's
            // parameter list.
            return new ExpFragmentGamePublishBinding((ConstraintLayout) rootView, bottomPanel,
                 clPublish, contentNum, deviceName, deviceSelect, displayPlaytime, emojiButton,
                 hintBtn, imgList, playtimeSelect, ratingFace, ratingLayout, reviewContent,
                 reviewPublish, reviewTitle, svPublish);
        }
        // Runs only after a break, so id is the first missing view's id; the NullPointerException
        // carries its resource name.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static ExpFragmentGamePublishBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is detached and has no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpFragmentGamePublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = ExploreResources.Layout2.exp_fragment_game_publish;
        // attachToRoot is fixed at false so that inflate returns the layout root itself, which
        // bind casts. When attachToParent is true the root is added to parent afterwards, and
        // parent must then be non-null.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
