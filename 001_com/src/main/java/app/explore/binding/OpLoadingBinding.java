/*
 * Binds exp_op_loading_layout, a ConstraintLayout root holding a ProgressBar, three TextViews, an
 * ImageView and two ConstraintLayouts. inflate builds the tree and hands its root to bind, which
 * looks up all seven children by id and returns a binding only when each is present. Callers use
 * getRoot for the whole tree and the public fields for the children.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

/**
 * {@link ViewBinding} for {@code exp_op_loading_layout.xml}
 */
public final class OpLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView loadingHint;

    @NonNull
    public final ConstraintLayout progressGroup;

    @NonNull
    public final TextView stateButton;

    @NonNull
    public final ConstraintLayout stateGroup;

    @NonNull
    public final TextView stateHint;

    @NonNull
    public final ImageView stateImage;

    /**
     * Private, reached only from bind. TextView and ConstraintLayout parameters are interleaved,
     * so the call in bind must keep this order, or fields get the wrong views without a compile
     * error.
     */
    private OpLoadingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ProgressBar expLoadingProgress,
            @NonNull TextView expLoadingProgressHint,
            @NonNull ConstraintLayout expProgressGroup,
            @NonNull TextView expStateBtn,
            @NonNull ConstraintLayout expStateGroup,
            @NonNull TextView expStateHint,
            @NonNull ImageView expStateImg) {
        this.root = rootView;
        this.loadingProgress = expLoadingProgress;
        this.loadingHint = expLoadingProgressHint;
        this.progressGroup = expProgressGroup;
        this.stateButton = expStateBtn;
        this.stateGroup = expStateGroup;
        this.stateHint = expStateHint;
        this.stateImage = expStateImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OpLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached, with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpLoadingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, if given, supplies layout params for the root even when not attaching.
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(ExploreResources.Layout2.exp_op_loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpLoadingBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so when a lookup returns null and breaks, the throw
        // reports that view. For example, with exp_state_btn missing, the three earlier views are
        // found and the message names exp_state_btn, while later ones are not checked.
        _missingId: {
            id = ExploreResources.Id.exp_loading_progress;
            ProgressBar expLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (expLoadingProgress == null) {
                break _missingId;
            }

            id = ExploreResources.Id.exp_loading_progress_hint;
            TextView expLoadingProgressHint = ViewBindings.findChildViewById(rootView, id);
            if (expLoadingProgressHint == null) {
                break _missingId;
            }

            id = ExploreResources.Id.exp_progress_group;
            ConstraintLayout expProgressGroup = ViewBindings.findChildViewById(rootView, id);
            if (expProgressGroup == null) {
                break _missingId;
            }

            id = ExploreResources.Id.exp_state_btn;
            TextView expStateBtn = ViewBindings.findChildViewById(rootView, id);
            if (expStateBtn == null) {
                break _missingId;
            }

            id = ExploreResources.Id.exp_state_group;
            ConstraintLayout expStateGroup = ViewBindings.findChildViewById(rootView, id);
            if (expStateGroup == null) {
                break _missingId;
            }

            id = ExploreResources.Id.exp_state_hint;
            TextView expStateHint = ViewBindings.findChildViewById(rootView, id);
            if (expStateHint == null) {
                break _missingId;
            }

            id = ExploreResources.Id.exp_state_img;
            ImageView expStateImg = ViewBindings.findChildViewById(rootView, id);
            if (expStateImg == null) {
                break _missingId;
            }

            // Requires the layout root to be a ConstraintLayout; otherwise the cast throws
            // ClassCastException.
            return new OpLoadingBinding((ConstraintLayout) rootView, expLoadingProgress,
                    expLoadingProgressHint, expProgressGroup, expStateBtn, expStateGroup, expStateHint,
                    expStateImg);
        }
        // The message carries the full resource name from getResourceName rather than the raw
        // integer id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
