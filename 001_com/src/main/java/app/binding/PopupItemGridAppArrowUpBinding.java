/*
 * Binds the popup_item_grid_app_arrow_up layout, a LinearLayout root holding an IndicatorLayout, a
 * FrameLayout and several LinearLayout containers with their icons and labels. The containers are
 * named for uninstall, always-fnatic, create shortcut, delete, game info and moments. bind looks
 * up fourteen child views in a fixed order. It either returns a binding holding all of them or
 * throws naming the first absent id. Both inflate methods pass through bind, so callers always get
 * this all-or-nothing result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.widget.IndicatorLayout;

public final class PopupItemGridAppArrowUpBinding implements ViewBinding {
  /**
   * This is the view passed to bind, returned by getRoot; unlike every public field, it is not
   * found by id.
   */
  @NonNull
  private final LinearLayout root;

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
   * layoutPopupRoot is found by id among the root's descendants, so it is a different view from
   * root despite its name.
   */
  @NonNull
  public final FrameLayout layoutPopupRoot;

  @NonNull
  public final LinearLayout layoutPopupUninstall;

  @NonNull
  public final IndicatorLayout layoutRoundRect;

  @NonNull
  public final TextView tvAlwaysFnatic;

  @NonNull
  public final TextView tvGameInfo;

  @NonNull
  public final TextView tvPopupUninstall;

  private PopupItemGridAppArrowUpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPopupUninstall, @NonNull ImageView ivPopItemAlwaysFnaticIcon,
      @NonNull LinearLayout layoutPopItemContainer,
      @NonNull LinearLayout layoutPopupAlwaysFnatic,
      @NonNull LinearLayout layoutPopupCreateShortcut,
      @NonNull LinearLayout layoutPopupDelete, @NonNull LinearLayout layoutPopupGameInfo,
      @NonNull LinearLayout layoutPopupMoments, @NonNull FrameLayout layoutPopupRoot,
      @NonNull LinearLayout layoutPopupUninstall, @NonNull IndicatorLayout layoutRoundRect,
      @NonNull TextView tvAlwaysFnatic, @NonNull TextView tvGameInfo,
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
  public static PopupItemGridAppArrowUpBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id, searches, and breaks on null, so no later lookup runs after a miss.
    // For example, if the first five views resolve but layout_popup_delete is absent, id still
    // holds that id at the break and the message names it.
    missingId: {
      id = AppResources.Id.img_popup_uninstall;
      ImageView imgPopupUninstall = ViewBindings.findChildViewById(rootView, id);
      if (imgPopupUninstall == null) {
        break missingId;
      }

      id = AppResources.Id.iv_pop_item_always_fnatic_icon;
      ImageView ivPopItemAlwaysFnaticIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPopItemAlwaysFnaticIcon == null) {
        break missingId;
      }

      id = AppResources.Id.layout_pop_item_container;
      LinearLayout layoutPopItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopItemContainer == null) {
        break missingId;
      }

      id = AppResources.Id.layout_popup_always_fnatic;
      LinearLayout layoutPopupAlwaysFnatic = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupAlwaysFnatic == null) {
        break missingId;
      }

      id = AppResources.Id.layout_popup_create_shortcut;
      LinearLayout layoutPopupCreateShortcut = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupCreateShortcut == null) {
        break missingId;
      }

      id = AppResources.Id.layout_popup_delete;
      LinearLayout layoutPopupDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupDelete == null) {
        break missingId;
      }

      id = AppResources.Id.layout_popup_game_info;
      LinearLayout layoutPopupGameInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupGameInfo == null) {
        break missingId;
      }

      id = AppResources.Id.layout_popup_moments;
      LinearLayout layoutPopupMoments = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupMoments == null) {
        break missingId;
      }

      id = AppResources.Id.layout_popup_root;
      FrameLayout layoutPopupRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupRoot == null) {
        break missingId;
      }

      id = AppResources.Id.layout_popup_uninstall;
      LinearLayout layoutPopupUninstall = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupUninstall == null) {
        break missingId;
      }

      id = AppResources.Id.layout_round_rect;
      // The generic lookup casts the found view to the declared type, so a view with this id that
      // is not an IndicatorLayout throws ClassCastException here instead of reaching the error
      // path.
      IndicatorLayout layoutRoundRect = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoundRect == null) {
        break missingId;
      }

      id = AppResources.Id.tv_always_fnatic;
      TextView tvAlwaysFnatic = ViewBindings.findChildViewById(rootView, id);
      if (tvAlwaysFnatic == null) {
        break missingId;
      }

      id = AppResources.Id.tv_game_info;
      TextView tvGameInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGameInfo == null) {
        break missingId;
      }

      id = AppResources.Id.tv_popup_uninstall;
      TextView tvPopupUninstall = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupUninstall == null) {
        break missingId;
      }

      // Eleven of these arguments share the types LinearLayout, ImageView or TextView, so their
      // order must match the constructor's parameters exactly. Swapping two of the same type would
      // still compile but bind the wrong views to the fields.
      return new PopupItemGridAppArrowUpBinding((LinearLayout) rootView, imgPopupUninstall,
          ivPopItemAlwaysFnaticIcon, layoutPopItemContainer, layoutPopupAlwaysFnatic,
          layoutPopupCreateShortcut, layoutPopupDelete, layoutPopupGameInfo, layoutPopupMoments,
          layoutPopupRoot, layoutPopupUninstall, layoutRoundRect, tvAlwaysFnatic, tvGameInfo,
          tvPopupUninstall);
    }
    // getResourceName turns the int id into its full resource name for the message. It throws
    // Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupItemGridAppArrowUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the popup root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupItemGridAppArrowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params; attaching happens in the next step
    // on request, and then parent must be non-null or addView throws NullPointerException.
    View view = inflater.inflate(AppResources.Layout2.popup_item_grid_app_arrow_up, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
