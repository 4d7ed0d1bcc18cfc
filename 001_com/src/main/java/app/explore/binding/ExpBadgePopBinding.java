/*
 * Binds exp_badge_pop_activity, whose ConstraintLayout root holds three ImageViews, two nested
 * ConstraintLayouts, a ScrollView and four TextViews. The inflate overloads build the tree and
 * pass its root to bind. bind looks up the ten children by id one after another and builds the
 * binding only if every lookup succeeds. Callers reach the whole tree through getRoot and each
 * child through its public final field.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

/**
 * {@link ViewBinding} for {@code exp_badge_pop_activity.xml}
 */
public final class ExpBadgePopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView switchImage;

    @NonNull
    public final ConstraintLayout popPanel;

    @NonNull
    public final ScrollView svGroup;

    @NonNull
    public final ConstraintLayout swPanel;

    @NonNull
    public final TextView badgeDate;

    @NonNull
    public final TextView badgeDesc;

    @NonNull
    public final TextView badgeTitle;

    @NonNull
    public final TextView showOther;

    /**
     * Private, so a binding exists only after bind has found all ten views. Parameter order must
     * match the call at the end of bind: several parameters share a type, so a swapped pair would
     * still compile but bind the wrong views.
     */
    private ExpBadgePopBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imgBadge,
            @NonNull ImageView imgClose,
            @NonNull ImageView imgSwitch,
            @NonNull ConstraintLayout popPanel,
            @NonNull ScrollView svGroup,
            @NonNull ConstraintLayout swPanel,
            @NonNull TextView tvBadgeDate,
            @NonNull TextView tvBadgeDesc,
            @NonNull TextView tvBadgeTitle,
            @NonNull TextView tvShowother) {
        this.root = rootView;
        this.badgeImage = imgBadge;
        this.closeImage = imgClose;
        this.switchImage = imgSwitch;
        this.popPanel = popPanel;
        this.svGroup = svGroup;
        this.swPanel = swPanel;
        this.badgeDate = tvBadgeDate;
        this.badgeDesc = tvBadgeDesc;
        this.badgeTitle = tvBadgeTitle;
        this.showOther = tvShowother;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ExpBadgePopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached and without a parent, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpBadgePopBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed even when not attaching, so the inflater can build layout params for
        // the root from it. With attachToParent true, a null parent makes addView fail.
        View root = inflater.inflate(ExploreResources.Layout2.exp_badge_pop_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpBadgePopBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before calling findChildViewById and breaks on null, so the
        // throw reports only the first missing view in this order. If img_close and sv_group are
        // both absent, the message names img_close.
        _missingId: {
            id = ExploreResources.Id.img_badge;
            ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
            if (imgBadge == null) {
                break _missingId;
            }

            id = ExploreResources.Id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break _missingId;
            }

            id = ExploreResources.Id.img_switch;
            ImageView imgSwitch = ViewBindings.findChildViewById(rootView, id);
            if (imgSwitch == null) {
                break _missingId;
            }

            id = ExploreResources.Id.pop_panel;
            // popPanel and swPanel are ConstraintLayouts found below the root, separate objects
            // from the root itself.
            ConstraintLayout popPanel = ViewBindings.findChildViewById(rootView, id);
            if (popPanel == null) {
                break _missingId;
            }

            id = ExploreResources.Id.sv_group;
            ScrollView svGroup = ViewBindings.findChildViewById(rootView, id);
            if (svGroup == null) {
                break _missingId;
            }

            id = ExploreResources.Id.sw_panel;
            ConstraintLayout swPanel = ViewBindings.findChildViewById(rootView, id);
            if (swPanel == null) {
                break _missingId;
            }

            id = ExploreResources.Id.tv_badge_date;
            TextView tvBadgeDate = ViewBindings.findChildViewById(rootView, id);
            if (tvBadgeDate == null) {
                break _missingId;
            }

            id = ExploreResources.Id.tv_badge_desc;
            TextView tvBadgeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBadgeDesc == null) {
                break _missingId;
            }

            id = ExploreResources.Id.tv_badge_title;
            TextView tvBadgeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBadgeTitle == null) {
                break _missingId;
            }

            id = ExploreResources.Id.tv_showother;
            TextView tvShowother = ViewBindings.findChildViewById(rootView, id);
            if (tvShowother == null) {
                break _missingId;
            }

            // Arguments follow the constructor's order. The cast needs the layout root to be a
            // ConstraintLayout, or a ClassCastException is thrown.
            return new ExpBadgePopBinding((ConstraintLayout) rootView, imgBadge, imgClose, imgSwitch,
                    popPanel, svGroup, swPanel, tvBadgeDate, tvBadgeDesc, tvBadgeTitle, tvShowother);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // view rather than a bare integer.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
