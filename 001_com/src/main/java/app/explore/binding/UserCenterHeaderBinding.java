/*
 * Binds the exp_usercenter_header layout, a ConstraintLayout root with seventeen required
 * children: image views including img_head_back, img_head_bg, a portrait and iv_red_dot, copy,
 * edit and duration-close icons, two ConstraintLayout sub-layouts, a duration LinearLayout, the
 * rv_uc_function RecyclerView and six TextViews. The inflate overloads inflate the layout and call
 * bind, which resolves every child by id in one nested chain. bind builds the binding only when
 * all seventeen children are present and otherwise throws NullPointerException naming the first
 * missing id. The private constructor then stores each view in a final field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.MirrorImageView;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;

public final class UserCenterHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A MirrorImageView, so the cast in bind requires that class or a subclass for img_head_back.
   */
  @NonNull
  public final MirrorImageView imgHeadBack;

  @NonNull
  public final ImageView imgHeadBg;

  @NonNull
  public final RoundImageView imgUcPortrait;

  /**
   * Typed RoundImageView rather than ImageView; the cast in bind depends on the layout declaring
   * that class for iv_red_dot.
   */
  @NonNull
  public final RoundImageView ivRedDot;

  @NonNull
  public final ImageView ivUcCopy;

  @NonNull
  public final ImageView ivUcDurationClose;

  @NonNull
  public final ImageView ivUcEdit;

  @NonNull
  public final ConstraintLayout layoutUcDurationTip;

  @NonNull
  public final ConstraintLayout layoutUcInfo;

  @NonNull
  public final LinearLayout lyUcGameDuration;

  @NonNull
  public final RecyclerView rvUcFunction;

  @NonNull
  public final TextView tvUcEdit;

  @NonNull
  public final TextView tvUcGameDuration;

  @NonNull
  public final TextView tvUcName;

  @NonNull
  public final TextView tvUcSynopsis;

  @NonNull
  public final TextView tvUcTip;

  @NonNull
  public final TextView tvUcUid;

  /**
   * Private and reached only from bind after all seventeen lookups returned non-null. The argument
   * order must match this parameter list exactly: many parameters share a type, so a swapped pair
   * would still compile but bind the wrong views.
   */
  private UserCenterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MirrorImageView imgHeadBack, @NonNull ImageView imgHeadBg,
      @NonNull RoundImageView imgUcPortrait, @NonNull RoundImageView ivRedDot,
      @NonNull ImageView ivUcCopy, @NonNull ImageView ivUcDurationClose,
      @NonNull ImageView ivUcEdit, @NonNull ConstraintLayout layoutUcDurationTip,
      @NonNull ConstraintLayout layoutUcInfo, @NonNull LinearLayout lyUcGameDuration,
      @NonNull RecyclerView rvUcFunction, @NonNull TextView tvUcEdit,
      @NonNull TextView tvUcGameDuration, @NonNull TextView tvUcName,
      @NonNull TextView tvUcSynopsis, @NonNull TextView tvUcTip,
      @NonNull TextView tvUcUid) {
    this.root = rootView;
    this.imgHeadBack = imgHeadBack;
    this.imgHeadBg = imgHeadBg;
    this.imgUcPortrait = imgUcPortrait;
    this.ivRedDot = ivRedDot;
    this.ivUcCopy = ivUcCopy;
    this.ivUcDurationClose = ivUcDurationClose;
    this.ivUcEdit = ivUcEdit;
    this.layoutUcDurationTip = layoutUcDurationTip;
    this.layoutUcInfo = layoutUcInfo;
    this.lyUcGameDuration = lyUcGameDuration;
    this.rvUcFunction = rvUcFunction;
    this.tvUcEdit = tvUcEdit;
    this.tvUcGameDuration = tvUcGameDuration;
    this.tvUcName = tvUcName;
    this.tvUcSynopsis = tvUcSynopsis;
    this.tvUcTip = tvUcTip;
    this.tvUcUid = tvUcUid;
  }

  @NonNull
  public static UserCenterHeaderBinding bind(@NonNull View rootView) {
    // viewId tracks the id being looked up so the failure path can name it; each child added to
    // the layout needs its own assignment, lookup and null check nested in this chain.
    int viewId;
    viewId = ExploreResources.Id.img_head_back;
    // Lookups run in alphabetical order of the id names, from img_head_back to tv_uc_uid, and stop
    // at the first null.
    MirrorImageView imgHeadBack = (MirrorImageView)ViewBindings.findChildViewById(rootView, viewId);
    if (imgHeadBack != null) {
      viewId = ExploreResources.Id.img_head_bg;
      ImageView imgHeadBg = (ImageView)ViewBindings.findChildViewById(rootView, viewId);
      if (imgHeadBg != null) {
        viewId = ExploreResources.Id.img_uc_portrait;
        RoundImageView imgUcPortrait = (RoundImageView)ViewBindings.findChildViewById(rootView, viewId);
        if (imgUcPortrait != null) {
          viewId = ExploreResources.Id.iv_red_dot;
          RoundImageView ivRedDot = (RoundImageView)ViewBindings.findChildViewById(rootView, viewId);
          if (ivRedDot != null) {
            viewId = ExploreResources.Id.iv_uc_copy;
            ImageView ivUcCopy = (ImageView)ViewBindings.findChildViewById(rootView, viewId);
            if (ivUcCopy != null) {
              viewId = ExploreResources.Id.iv_uc_duration_close;
              ImageView ivUcDurationClose = (ImageView)ViewBindings.findChildViewById(rootView, viewId);
              if (ivUcDurationClose != null) {
                viewId = ExploreResources.Id.iv_uc_edit;
                ImageView ivUcEdit = (ImageView)ViewBindings.findChildViewById(rootView, viewId);
                if (ivUcEdit != null) {
                  viewId = ExploreResources.Id.layout_uc_duration_tip;
                  ConstraintLayout layoutUcDurationTip = (ConstraintLayout)ViewBindings.findChildViewById(rootView, viewId);
                  if (layoutUcDurationTip != null) {
                    viewId = ExploreResources.Id.layout_uc_info;
                    ConstraintLayout layoutUcInfo = (ConstraintLayout)ViewBindings.findChildViewById(rootView, viewId);
                    if (layoutUcInfo != null) {
                      viewId = ExploreResources.Id.ly_uc_game_duration;
                      LinearLayout lyUcGameDuration = (LinearLayout)ViewBindings.findChildViewById(rootView, viewId);
                      if (lyUcGameDuration != null) {
                        viewId = ExploreResources.Id.rv_uc_function;
                        // The binding only locates this RecyclerView; no adapter or layout manager
                        // is set here.
                        RecyclerView rvUcFunction = (RecyclerView)ViewBindings.findChildViewById(rootView, viewId);
                        if (rvUcFunction != null) {
                          viewId = ExploreResources.Id.tv_uc_edit;
                          TextView tvUcEdit = (TextView)ViewBindings.findChildViewById(rootView, viewId);
                          if (tvUcEdit != null) {
                            viewId = ExploreResources.Id.tv_uc_game_duration;
                            TextView tvUcGameDuration = (TextView)ViewBindings.findChildViewById(rootView, viewId);
                            if (tvUcGameDuration != null) {
                              viewId = ExploreResources.Id.tv_uc_name;
                              TextView tvUcName = (TextView)ViewBindings.findChildViewById(rootView, viewId);
                              if (tvUcName != null) {
                                viewId = ExploreResources.Id.tv_uc_synopsis;
                                TextView tvUcSynopsis = (TextView)ViewBindings.findChildViewById(rootView, viewId);
                                if (tvUcSynopsis != null) {
                                  viewId = ExploreResources.Id.tv_uc_tip;
                                  TextView tvUcTip = (TextView)ViewBindings.findChildViewById(rootView, viewId);
                                  if (tvUcTip != null) {
                                    viewId = ExploreResources.Id.tv_uc_uid;
                                    TextView tvUcUid = (TextView)ViewBindings.findChildViewById(rootView, viewId);
                                    if (tvUcUid != null) {
                                      // The root is cast to ConstraintLayout only after all
                                      // seventeen children are found, so a missing child is
                                      // reported before a wrong root type could throw
                                      // ClassCastException.
                                      return new UserCenterHeaderBinding((ConstraintLayout) rootView, imgHeadBack, imgHeadBg, imgUcPortrait, ivRedDot, ivUcCopy, ivUcDurationClose, ivUcEdit, layoutUcDurationTip, layoutUcInfo, lyUcGameDuration, rvUcFunction, tvUcEdit, tvUcGameDuration, tvUcName, tvUcSynopsis, tvUcTip, tvUcUid);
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
          }
        }
      }
    }
    // viewId holds the id of the first required child that was not found
    String resourceName = rootView.getResources().getResourceName(viewId);
    // Example: if layout_uc_info and tv_uc_uid are both missing, eight lookups succeed and the
    // ninth returns null. The message names only layout_uc_info, and the missing tv_uc_uid appears
    // only once layout_uc_info is present.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static UserCenterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the header detached with no parent LayoutParams, so the caller must add getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the header root, which bind needs; passing true
    // would return the parent instead.
    View view = inflater.inflate(ExploreResources.Layout.exp_usercenter_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same ConstraintLayout that bind cast from rootView.
    return root;
  }
}
