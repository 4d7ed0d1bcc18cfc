/*
 * Binds the exp_usercenter_activity layout, whose root is a CoordinatorLayout holding a header, a
 * tab layout, a ViewPager2 and title controls. bind looks up eight children in a fixed order. The
 * expanded header is an included layout and is wrapped in its own UserCenterHeaderBinding, while
 * the status-bar placeholder is taken as a plain View. inflate and inflateWithParent pass the
 * inflated root to bind, and the resulting binding keeps its references unchanged.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.oplus.games.explore.ExploreResources;

public final class UserCenterActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  /**
   * A nested binding, not a view; it is built inside bind from the expanded_header_layout view.
   */
  @NonNull
  public final UserCenterHeaderBinding expandedHeaderLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llFoldedHeader;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ConstraintLayout rlContentLayout;

  @NonNull
  public final TabLayout tabUcLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vStatusBarPlaceHolder;

  private UserCenterActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull UserCenterHeaderBinding expandedHeaderLayout, @NonNull ImageView imgBack,
      @NonNull LinearLayout llFoldedHeader, @NonNull ViewPager2 pager,
      @NonNull ConstraintLayout rlContentLayout, @NonNull TabLayout tabUcLayout,
      @NonNull TextView tvTitle, @NonNull View vStatusBarPlaceHolder) {
    this.root = rootView;
    this.expandedHeaderLayout = expandedHeaderLayout;
    this.imgBack = imgBack;
    this.llFoldedHeader = llFoldedHeader;
    this.pager = pager;
    this.rlContentLayout = rlContentLayout;
    this.tabUcLayout = tabUcLayout;
    this.tvTitle = tvTitle;
    this.vStatusBarPlaceHolder = vStatusBarPlaceHolder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserCenterActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = ExploreResources.Id.expanded_header_layout;
      // Fetched as a plain View because it is only checked for null and then handed to the nested
      // bind.
      View expandedHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedHeaderLayout == null) {
        break missingId;
      }
      // The nested bind runs here, before img_back and the later ids are checked, so an exception
      // from it surfaces ahead of any missing view further down.
      UserCenterHeaderBinding binding_expandedHeaderLayout = UserCenterHeaderBinding.bind(expandedHeaderLayout);

      id = ExploreResources.Id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = ExploreResources.Id.ll_folded_header;
      LinearLayout llFoldedHeader = ViewBindings.findChildViewById(rootView, id);
      if (llFoldedHeader == null) {
        break missingId;
      }

      id = ExploreResources.Id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ExploreResources.Id.rl_content_layout;
      ConstraintLayout rlContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlContentLayout == null) {
        break missingId;
      }

      id = ExploreResources.Id.tab_uc_layout;
      TabLayout tabUcLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabUcLayout == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ExploreResources.Id.v_status_bar_place_holder;
      View vStatusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBarPlaceHolder == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other type throws ClassCastException even after
      // every child was found.
      return new UserCenterActivityBinding((CoordinatorLayout) rootView,
          binding_expandedHeaderLayout, imgBack, llFoldedHeader, pager, rlContentLayout,
          tabUcLayout, tvTitle, vStatusBarPlaceHolder);
    }
    // id holds whichever lookup broke out, for example ll_folded_header when that is the first
    // absent view. getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout params and
    // returned detached.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static UserCenterActivityBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only lends layout params. addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ExploreResources.Layout2.exp_usercenter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
