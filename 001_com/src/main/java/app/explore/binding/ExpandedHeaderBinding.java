/*
 * Binds an expanded header layout: a cover background and icon, a prize RecyclerView, a TabLayout,
 * title and action text, a divider and a Guideline. Unlike the other children, expandedHeaderRoot
 * is not looked up; it is the root view itself, so getRoot and expandedHeaderRoot return the same
 * object. bind resolves the remaining eight children in a fixed order and throws for the first one
 * missing.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.gamecenter.detail.BottomCropImageView;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class ExpandedHeaderBinding implements ViewBindingHolder {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same instance as root; the two fields differ only in visibility.
   */
  @NonNull
  public final ConstraintLayout expandedHeaderRoot;

  /**
   * A ConstraintLayout Guideline draws nothing; holding it lets code call setGuidePercent or
   * similar to shift the views constrained to it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final BottomCropImageView coverBg;

  @NonNull
  public final RoundImageView coverIcon;

  @NonNull
  public final RecyclerView prizeList;

  @NonNull
  public final TabLayout detailTabs;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a plain View, so bind applies no cast to it.
   */
  @NonNull
  public final View divider;

  private ExpandedHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExpandedHeaderRoot, @NonNull Guideline guideLine,
      @NonNull BottomCropImageView ivCoverBg, @NonNull RoundImageView ivCoverIcon,
      @NonNull RecyclerView rvPrize, @NonNull TabLayout tabDetail,
      @NonNull TextView tvActionExpanded, @NonNull TextView tvTitleExpanded,
      @NonNull View vLine) {
    this.root = rootView;
    this.expandedHeaderRoot = clExpandedHeaderRoot;
    this.guideline = guideLine;
    this.coverBg = ivCoverBg;
    this.coverIcon = ivCoverIcon;
    this.prizeList = rvPrize;
    this.detailTabs = tabDetail;
    this.actionText = tvActionExpanded;
    this.titleText = tvTitleExpanded;
    this.divider = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExpandedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ExploreResources.Layout.exp_game_detail_header_expanded, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandedHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      // This cast is the first statement, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child lookup and never reaches the missing-id report.
      ConstraintLayout clExpandedHeaderRoot = (ConstraintLayout) rootView;

      // id is assigned before each lookup and every break follows its own assignment, so the
      // report after the block always reads a defined id.
      id = ExploreResources.Id.guide_line;
      Guideline guideLine = (Guideline) ViewFinder.findChildView(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = ExploreResources.Id.iv_cover_bg;
      BottomCropImageView ivCoverBg = (BottomCropImageView) ViewFinder.findChildView(rootView, id);
      if (ivCoverBg == null) {
        break missingId;
      }

      id = ExploreResources.Id.iv_cover_icon;
      RoundImageView ivCoverIcon = (RoundImageView) ViewFinder.findChildView(rootView, id);
      if (ivCoverIcon == null) {
        break missingId;
      }

      id = ExploreResources.Id.rv_prize;
      RecyclerView rvPrize = (RecyclerView) ViewFinder.findChildView(rootView, id);
      if (rvPrize == null) {
        break missingId;
      }

      id = ExploreResources.Id.tab_detail;
      TabLayout tabDetail = (TabLayout) ViewFinder.findChildView(rootView, id);
      if (tabDetail == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_action_expanded;
      TextView tvActionExpanded = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvActionExpanded == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_title_expanded;
      TextView tvTitleExpanded = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvTitleExpanded == null) {
        break missingId;
      }

      id = ExploreResources.Id.v_line;
      View vLine = ViewFinder.findChildView(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // rootView is cast again for the private root, giving the same object as
      // clExpandedHeaderRoot.
      return new ExpandedHeaderBinding((ConstraintLayout) rootView, clExpandedHeaderRoot, guideLine,
          ivCoverBg, ivCoverIcon, rvPrize, tabDetail, tvActionExpanded, tvTitleExpanded, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
