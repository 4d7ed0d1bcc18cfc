/*
 * Wraps the new game hint item layout in a typed view holder with five required children: an
 * ExpandableLayout, an image and three text views. bind finds each child by id in a fixed order
 * and throws a NullPointerException naming the first one missing. The inflate overloads create the
 * layout and then reuse bind, so both paths apply the same checks. The root is only kept for
 * getRoot.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;
import com.oplus.games.views.ExpandableLayout;

public final class GameItemNewHintBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * Filled from the exp_hint_expand lookup. It is the first child checked, so a layout missing
     * it fails before any other lookup.
     */
    @androidx.annotation.NonNull
    public final ExpandableLayout expandableHintLayout;

    @androidx.annotation.NonNull
    public final ImageView hintImage;

    @androidx.annotation.NonNull
    public final TextView titleText;

    /**
     * titleDetailsText and titleDetailsContentText are both TextView, filled from title_details
     * and title_details_content. The compiler does not catch the two being swapped.
     */
    @androidx.annotation.NonNull
    public final TextView titleDetailsText;

    @androidx.annotation.NonNull
    public final TextView titleDetailsContentText;

    /**
     * Only stores references. It is private and reached only from bind after every lookup has
     * returned a non-null view.
     */
    private GameItemNewHintBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ExpandableLayout expHintExpand, @androidx.annotation.NonNull ImageView hint,
            @androidx.annotation.NonNull TextView title, @androidx.annotation.NonNull TextView titleDetails,
            @androidx.annotation.NonNull TextView titleDetailsContent) {
        this.root = rootView;
        this.expandableHintLayout = expHintExpand;
        this.hintImage = hint;
        this.titleText = title;
        this.titleDetailsText = titleDetails;
        this.titleDetailsContentText = titleDetailsContent;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static GameItemNewHintBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be reported by name.
        int id;
        missingId:
        {
            // Each step sets id before searching, and the first null breaks out. If both title and
            // title_details are missing, only title is reported.
            id = ExploreResources.Id.exp_hint_expand;
            ExpandableLayout expHintExpand = ViewBindings.findChildViewById(rootView, id);
            if (expHintExpand == null) {
                break missingId;
            }

            id = ExploreResources.Id.hint;
            ImageView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = ExploreResources.Id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ExploreResources.Id.title_details;
            TextView titleDetails = ViewBindings.findChildViewById(rootView, id);
            if (titleDetails == null) {
                break missingId;
            }

            id = ExploreResources.Id.title_details_content;
            TextView titleDetailsContent = ViewBindings.findChildViewById(rootView, id);
            if (titleDetailsContent == null) {
                break missingId;
            }

            // The root is cast only at construction. A non-ConstraintLayout root that has all five
            // children throws ClassCastException here, not the missing-view exception.
            return new GameItemNewHintBinding((ConstraintLayout) rootView, expHintExpand, hint,
                    title, titleDetails, titleDetailsContent);
        }
        // Reached only through a break. For example, if hint is absent, id still holds hint, and
        // the message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @androidx.annotation.NonNull
    public static GameItemNewHintBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent, the inflated view gets no parent layout params, and the caller must
        // attach it.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static GameItemNewHintBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only so the inflater can build matching layout params. Attaching is left
        // to the check below.
        View root = inflater.inflate(ExploreResources.Layout2.exp_game_item_new_hint, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }
}
