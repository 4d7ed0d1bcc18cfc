/*
 * Binds the exp_item_publish_reply layout, a ConstraintLayout row for one reply. The row shows an
 * avatar, name, time and content, a badge layout, an options image, and praise and tread counters.
 * bind finds each of the twelve required children beneath the root and passes them to the private
 * constructor, while inflate produces the view and delegates to bind. A missing child ends binding
 * with a NullPointerException naming its ID, so the layout must contain every ID that bind
 * searches for.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.usercenter.badge.BadgeItemLayout;
import com.oplus.games.views.OPPraiseView;

public final class ExpItemPublishReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BadgeItemLayout badgeLayout;

  @NonNull
  public final RoundImageView replyAvatar;

  @NonNull
  public final TextView replyContent;

  /**
   * This container is a ConstraintLayout, while replyTreadGroup is a LinearLayout. Each lookup
   * result is assigned to its declared type, so changing a container's type in the layout without
   * changing it here throws ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout replyGreatGroup;

  @NonNull
  public final TextView replyGreatNum;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final ImageView replyOption;

  @NonNull
  public final OPPraiseView replyPraise;

  @NonNull
  public final TextView replyTime;

  @NonNull
  public final LinearLayout replyTreadGroup;

  @NonNull
  public final ImageView replyTreadImg;

  @NonNull
  public final TextView replyTreadNum;

  /**
   * Every field takes the parameter of the same name, and each parameter is the lookup of the
   * matching snake_case ID, for example replyTreadNum from reply_tread_num.
   */
  private ExpItemPublishReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeItemLayout badgeLayout, @NonNull RoundImageView replyAvatar,
      @NonNull TextView replyContent, @NonNull ConstraintLayout replyGreatGroup,
      @NonNull TextView replyGreatNum, @NonNull TextView replyName, @NonNull ImageView replyOption,
      @NonNull OPPraiseView replyPraise, @NonNull TextView replyTime,
      @NonNull LinearLayout replyTreadGroup, @NonNull ImageView replyTreadImg,
      @NonNull TextView replyTreadNum) {
    this.root = rootView;
    this.badgeLayout = badgeLayout;
    this.replyAvatar = replyAvatar;
    this.replyContent = replyContent;
    this.replyGreatGroup = replyGreatGroup;
    this.replyGreatNum = replyGreatNum;
    this.replyName = replyName;
    this.replyOption = replyOption;
    this.replyPraise = replyPraise;
    this.replyTime = replyTime;
    this.replyTreadGroup = replyTreadGroup;
    this.replyTreadImg = replyTreadImg;
    this.replyTreadNum = replyTreadNum;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookups go from badge_layout to reply_tread_num, with id overwritten before each one. If both
   * reply_time and reply_tread_img were missing, the block would be left at reply_time, and only
   * that name would appear in the exception.
   */
  @NonNull
  public static ExpItemPublishReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ExploreResources.Id.badge_layout;
      BadgeItemLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = ExploreResources.Id.reply_avatar;
      RoundImageView replyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (replyAvatar == null) {
        break missingId;
      }

      id = ExploreResources.Id.reply_content;
      TextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = ExploreResources.Id.reply_great_group;
      ConstraintLayout replyGreatGroup = ViewBindings.findChildViewById(rootView, id);
      if (replyGreatGroup == null) {
        break missingId;
      }

      id = ExploreResources.Id.reply_great_num;
      TextView replyGreatNum = ViewBindings.findChildViewById(rootView, id);
      if (replyGreatNum == null) {
        break missingId;
      }

      id = ExploreResources.Id.reply_name;
      TextView replyName = ViewBindings.findChildViewById(rootView, id);
      if (replyName == null) {
        break missingId;
      }

      id = ExploreResources.Id.reply_option;
      ImageView replyOption = ViewBindings.findChildViewById(rootView, id);
      if (replyOption == null) {
        break missingId;
      }

      id = ExploreResources.Id.reply_praise;
      OPPraiseView replyPraise = ViewBindings.findChildViewById(rootView, id);
      if (replyPraise == null) {
        break missingId;
      }

      id = ExploreResources.Id.reply_time;
      TextView replyTime = ViewBindings.findChildViewById(rootView, id);
      if (replyTime == null) {
        break missingId;
      }

      id = ExploreResources.Id.reply_tread_group;
      LinearLayout replyTreadGroup = ViewBindings.findChildViewById(rootView, id);
      if (replyTreadGroup == null) {
        break missingId;
      }

      id = ExploreResources.Id.reply_tread_img;
      ImageView replyTreadImg = ViewBindings.findChildViewById(rootView, id);
      if (replyTreadImg == null) {
        break missingId;
      }

      id = ExploreResources.Id.reply_tread_num;
      TextView replyTreadNum = ViewBindings.findChildViewById(rootView, id);
      if (replyTreadNum == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. rootView must itself be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ExpItemPublishReplyBinding((ConstraintLayout) rootView, badgeLayout, replyAvatar,
          replyContent, replyGreatGroup, replyGreatNum, replyName, replyOption, replyPraise,
          replyTime, replyTreadGroup, replyTreadImg, replyTreadNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root has no parent-derived layout params and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ExpItemPublishReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build layout params, and attaching is done here with addView.
   * attachToParent true with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ExpItemPublishReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ExploreResources.Layout.exp_item_publish_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
