/*
 * Binds the LinearLayout inflated from AppResources.Layout2.popup_item_grid_app_arrow_down to
 * fourteen child views: seven LinearLayouts, two ImageViews, three TextViews, a FrameLayout and an
 * IndicatorLayout. Callers reach it through inflate or bind. bind runs one lookup per field in
 * declaration order and calls the private constructor only once every lookup has returned a view.
 * A missing view stops the chain at that point, so later views are not searched, and the
 * NullPointerException names the missing view's resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.widget.IndicatorLayout;

import com.oplus.games.mygames.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PopupItemGridAppArrowDownBinding implements ViewBinding {
    @NonNull
    public final ImageView imgPopupUninstall;

    @NonNull
    public final ImageView ivPopItemAlwaysFnaticIcon;

    @NonNull
    public final LinearLayout layoutPopItemContainer;

    @NonNull
    public final LinearLayout layoutPopupAlwaysFnatic;

    @NonNull
    public final LinearLayout layoutPopupCreateShortcut;

    @NonNull
    public final LinearLayout layoutPopupDelete;

    @NonNull
    public final LinearLayout layoutPopupGameInfo;

    @NonNull
    public final LinearLayout layoutPopupMoments;

    /**
     * Despite the name, this is a FrameLayout found among the root's descendants. It is not the
     * LinearLayout that getRoot returns.
     */
    @NonNull
    public final FrameLayout layoutPopupRoot;

    @NonNull
    public final LinearLayout layoutPopupUninstall;

    /**
     * The view under layout_round_rect must be an IndicatorLayout, because bind casts the lookup
     * result to that type.
     */
    @NonNull
    public final IndicatorLayout layoutRoundRect;

    @NonNull
    public final TextView tvAlwaysFnatic;

    @NonNull
    public final TextView tvGameInfo;

    @NonNull
    public final TextView tvPopupUninstall;

    /**
     * The top LinearLayout of the popup, kept separate from the fourteen child fields and exposed
     * through getRoot.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * The parameters arrive in the order bind finds them. Because the constructor is private and
     * does no checks, bind's lookups are the only guarantee that these references are non-null.
     */
    private PopupItemGridAppArrowDownBinding(@NonNull LinearLayout rootView,
                                             @NonNull ImageView imgPopupUninstall,
                                             @NonNull ImageView ivPopItemAlwaysFnaticIcon,
                                             @NonNull LinearLayout layoutPopItemContainer,
                                             @NonNull LinearLayout layoutPopupAlwaysFnatic,
                                             @NonNull LinearLayout layoutPopupCreateShortcut,
                                             @NonNull LinearLayout layoutPopupDelete,
                                             @NonNull LinearLayout layoutPopupGameInfo,
                                             @NonNull LinearLayout layoutPopupMoments,
                                             @NonNull FrameLayout layoutPopupRoot,
                                             @NonNull LinearLayout layoutPopupUninstall,
                                             @NonNull IndicatorLayout layoutRoundRect,
                                             @NonNull TextView tvAlwaysFnatic,
                                             @NonNull TextView tvGameInfo,
                                             @NonNull TextView tvPopupUninstall) {
        this.root = rootView;
        this.imgPopupUninstall = imgPopupUninstall;
        this.ivPopItemAlwaysFnaticIcon = ivPopItemAlwaysFnaticIcon;
        this.layoutPopItemContainer = layoutPopItemContainer;
        this.layoutPopupAlwaysFnatic = layoutPopupAlwaysFnatic;
        this.layoutPopupCreateShortcut = layoutPopupCreateShortcut;
        this.layoutPopupDelete = layoutPopupDelete;
        this.layoutPopupGameInfo = layoutPopupGameInfo;
        this.layoutPopupMoments = layoutPopupMoments;
        this.layoutPopupRoot = layoutPopupRoot;
        this.layoutPopupUninstall = layoutPopupUninstall;
        this.layoutRoundRect = layoutRoundRect;
        this.tvAlwaysFnatic = tvAlwaysFnatic;
        this.tvGameInfo = tvGameInfo;
        this.tvPopupUninstall = tvPopupUninstall;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopupItemGridAppArrowDownBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps default layout params and is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupItemGridAppArrowDownBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent to pick LayoutParams for the
        // root. Attaching happens in the branch below.
        View root = inflater.inflate(AppResources.Layout2.popup_item_grid_app_arrow_down, parent, false);
        if (attachToParent) {
            // This branch requires a non-null parent, because addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupItemGridAppArrowDownBinding bind(@NonNull View rootView) {
        // Reassigned before each of the fourteen lookups, so on a break it identifies the view
        // that was not found.
        int id;
        missingId: {
            id = AppResources.Id.img_popup_uninstall;
            // A view of a different class under this ID throws ClassCastException here. The
            // missing-ID path below only handles views that are absent.
            ImageView imgPopupUninstall = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPopupUninstall == null) {
                break missingId;
            }

            id = AppResources.Id.iv_pop_item_always_fnatic_icon;
            ImageView ivPopItemAlwaysFnaticIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPopItemAlwaysFnaticIcon == null) {
                break missingId;
            }

            id = AppResources.Id.layout_pop_item_container;
            LinearLayout layoutPopItemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPopItemContainer == null) {
                break missingId;
            }

            id = AppResources.Id.layout_popup_always_fnatic;
            LinearLayout layoutPopupAlwaysFnatic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPopupAlwaysFnatic == null) {
                break missingId;
            }

            id = AppResources.Id.layout_popup_create_shortcut;
            LinearLayout layoutPopupCreateShortcut = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPopupCreateShortcut == null) {
                break missingId;
            }

            id = AppResources.Id.layout_popup_delete;
            LinearLayout layoutPopupDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPopupDelete == null) {
                break missingId;
            }

            id = AppResources.Id.layout_popup_game_info;
            LinearLayout layoutPopupGameInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPopupGameInfo == null) {
                break missingId;
            }

            id = AppResources.Id.layout_popup_moments;
            LinearLayout layoutPopupMoments = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPopupMoments == null) {
                break missingId;
            }

            // This lookup searches descendants like the others. It therefore finds a child
            // FrameLayout and can never return the root itself.
            id = AppResources.Id.layout_popup_root;
            FrameLayout layoutPopupRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPopupRoot == null) {
                break missingId;
            }

            id = AppResources.Id.layout_popup_uninstall;
            LinearLayout layoutPopupUninstall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPopupUninstall == null) {
                break missingId;
            }

            id = AppResources.Id.layout_round_rect;
            IndicatorLayout layoutRoundRect = (IndicatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutRoundRect == null) {
                break missingId;
            }

            id = AppResources.Id.tv_always_fnatic;
            TextView tvAlwaysFnatic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysFnatic == null) {
                break missingId;
            }

            id = AppResources.Id.tv_game_info;
            TextView tvGameInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGameInfo == null) {
                break missingId;
            }

            id = AppResources.Id.tv_popup_uninstall;
            TextView tvPopupUninstall = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPopupUninstall == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed. The root cast here throws
            // ClassCastException if rootView is not a LinearLayout.
            return new PopupItemGridAppArrowDownBinding((LinearLayout) rootView, imgPopupUninstall,
                    ivPopItemAlwaysFnaticIcon, layoutPopItemContainer, layoutPopupAlwaysFnatic,
                    layoutPopupCreateShortcut, layoutPopupDelete, layoutPopupGameInfo,
                    layoutPopupMoments, layoutPopupRoot, layoutPopupUninstall, layoutRoundRect,
                    tvAlwaysFnatic, tvGameInfo, tvPopupUninstall);
        }
        // Only a break gets here. For example, if tv_game_info alone is absent, the twelve earlier
        // lookups succeed, tv_popup_uninstall is never searched, and id still holds the
        // tv_game_info ID. The message then ends with its full name of the form
        // package:id/tv_game_info.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
