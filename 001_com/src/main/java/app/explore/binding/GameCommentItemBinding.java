/*
 * Gives one row layout a typed handle for each of its twenty-two required children plus its
 * ConstraintLayout root, so callers can fill the row without their own lookups. inflate creates
 * the row, detached or added to a parent, then hands the root to bind. bind searches for the
 * children in a fixed order, and each lookup runs only after the previous one succeeded. If any
 * child is missing, bind throws a NullPointerException naming it, so a returned binding always has
 * every field set.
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
import com.oplus.games.views.OPImagesContainerView;
import com.oplus.games.views.OPPraiseView;
import com.oplus.games.views.ORatingBar;

public final class GameCommentItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once in the private constructor; bind passes a view
   * only after checking it is non-null, which is what the NonNull annotations rely on.
   */
  @NonNull
  public final BadgeItemLayout badgeLayout;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final LinearLayout commentCountLayout;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final TextView commentDeviceAndTime;

  @NonNull
  public final TextView commentDownCount;

  @NonNull
  public final ImageView commentMore;

  @NonNull
  public final OPPraiseView commentPraise;

  @NonNull
  public final TextView commentReplyContent;

  @NonNull
  public final TextView commentReplyCount;

  @NonNull
  public final LinearLayout commentReplyLayout;

  /**
   * Declared as plain View, so bind accepts whatever view class carries the comment_reply_line id.
   */
  @NonNull
  public final View commentReplyLine;

  @NonNull
  public final ORatingBar commentScore;

  @NonNull
  public final ConstraintLayout commentStartLayout;

  @NonNull
  public final TextView commentSubCount;

  @NonNull
  public final TextView commentUpCount;

  @NonNull
  public final RoundImageView commentUserIcon;

  @NonNull
  public final TextView commentUserName;

  @NonNull
  public final OPImagesContainerView imgList;

  @NonNull
  public final ConstraintLayout replyGreatGroup;

  @NonNull
  public final LinearLayout replyTreadGroup;

  @NonNull
  public final ImageView replyTreadImg;

  /**
   * Private, so a binding can only come from bind, which guarantees every argument was found;
   * argument order must match the single call in bind.
   */
  private GameCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeItemLayout badgeLayout, @NonNull TextView commentContent,
      @NonNull LinearLayout commentCountLayout, @NonNull TextView commentDate,
      @NonNull TextView commentDeviceAndTime, @NonNull TextView commentDownCount,
      @NonNull ImageView commentMore, @NonNull OPPraiseView commentPraise,
      @NonNull TextView commentReplyContent, @NonNull TextView commentReplyCount,
      @NonNull LinearLayout commentReplyLayout, @NonNull View commentReplyLine,
      @NonNull ORatingBar commentScore, @NonNull ConstraintLayout commentStartLayout,
      @NonNull TextView commentSubCount, @NonNull TextView commentUpCount,
      @NonNull RoundImageView commentUserIcon, @NonNull TextView commentUserName,
      @NonNull OPImagesContainerView imgList, @NonNull ConstraintLayout replyGreatGroup,
      @NonNull LinearLayout replyTreadGroup, @NonNull ImageView replyTreadImg) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.commentContent = commentContent;
    this.commentCountLayout = commentCountLayout;
    this.commentDate = commentDate;
    this.commentDeviceAndTime = commentDeviceAndTime;
    this.commentDownCount = commentDownCount;
    this.commentMore = commentMore;
    this.commentPraise = commentPraise;
    this.commentReplyContent = commentReplyContent;
    this.commentReplyCount = commentReplyCount;
    this.commentReplyLayout = commentReplyLayout;
    this.commentReplyLine = commentReplyLine;
    this.commentScore = commentScore;
    this.commentStartLayout = commentStartLayout;
    this.commentSubCount = commentSubCount;
    this.commentUpCount = commentUpCount;
    this.commentUserIcon = commentUserIcon;
    this.commentUserName = commentUserName;
    this.imgList = imgList;
    this.replyGreatGroup = replyGreatGroup;
    this.replyTreadGroup = replyTreadGroup;
    this.replyTreadImg = replyTreadImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCommentItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so when a check fails and control falls
    // out of all the nested ifs, id still names that view.
    int id;
    // Ids are tried in alphabetical order, and that order decides which view is reported when
    // several are missing: if both comment_date and img_list are absent, only comment_date is
    // named.
    id = ExploreResources.id.badge_layout;
    // findChildViewById is generic, so this assignment casts the found view to the declared type;
    // a view with the right id but another class throws ClassCastException here rather than
    // yielding null.
    BadgeItemLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
    if (badgeLayout != null) {
      id = ExploreResources.id.comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent != null) {
        id = ExploreResources.id.comment_count_layout;
        LinearLayout commentCountLayout = ViewBindings.findChildViewById(rootView, id);
        if (commentCountLayout != null) {
          id = ExploreResources.id.comment_date;
          TextView commentDate = ViewBindings.findChildViewById(rootView, id);
          if (commentDate != null) {
            id = ExploreResources.id.comment_device_and_time;
            TextView commentDeviceAndTime = ViewBindings.findChildViewById(rootView, id);
            if (commentDeviceAndTime != null) {
              id = ExploreResources.id.comment_down_count;
              TextView commentDownCount = ViewBindings.findChildViewById(rootView, id);
              if (commentDownCount != null) {
                id = ExploreResources.id.comment_more;
                ImageView commentMore = ViewBindings.findChildViewById(rootView, id);
                if (commentMore != null) {
                  id = ExploreResources.id.comment_praise;
                  OPPraiseView commentPraise = ViewBindings.findChildViewById(rootView, id);
                  if (commentPraise != null) {
                    id = ExploreResources.id.comment_reply_content;
                    TextView commentReplyContent = ViewBindings.findChildViewById(rootView, id);
                    if (commentReplyContent != null) {
                      id = ExploreResources.id.comment_reply_count;
                      TextView commentReplyCount = ViewBindings.findChildViewById(rootView, id);
                      if (commentReplyCount != null) {
                        id = ExploreResources.id.comment_reply_layout;
                        LinearLayout commentReplyLayout = ViewBindings.findChildViewById(rootView, id);
                        if (commentReplyLayout != null) {
                          id = ExploreResources.id.comment_reply_line;
                          View commentReplyLine = ViewBindings.findChildViewById(rootView, id);
                          if (commentReplyLine != null) {
                            id = ExploreResources.id.comment_score;
                            ORatingBar commentScore = ViewBindings.findChildViewById(rootView, id);
                            if (commentScore != null) {
                              id = ExploreResources.id.comment_start_layout;
                              ConstraintLayout commentStartLayout = ViewBindings.findChildViewById(rootView, id);
                              if (commentStartLayout != null) {
                                id = ExploreResources.id.comment_sub_count;
                                TextView commentSubCount = ViewBindings.findChildViewById(rootView, id);
                                if (commentSubCount != null) {
                                  id = ExploreResources.id.comment_up_count;
                                  TextView commentUpCount = ViewBindings.findChildViewById(rootView, id);
                                  if (commentUpCount != null) {
                                    id = ExploreResources.id.comment_user_icon;
                                    RoundImageView commentUserIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (commentUserIcon != null) {
                                      id = ExploreResources.id.comment_user_name;
                                      TextView commentUserName = ViewBindings.findChildViewById(rootView, id);
                                      if (commentUserName != null) {
                                        id = ExploreResources.id.img_list;
                                        OPImagesContainerView imgList = ViewBindings.findChildViewById(rootView, id);
                                        if (imgList != null) {
                                          id = ExploreResources.id.reply_great_group;
                                          ConstraintLayout replyGreatGroup = ViewBindings.findChildViewById(rootView, id);
                                          if (replyGreatGroup != null) {
                                            id = ExploreResources.id.reply_tread_group;
                                            LinearLayout replyTreadGroup = ViewBindings.findChildViewById(rootView, id);
                                            if (replyTreadGroup != null) {
                                              id = ExploreResources.id.reply_tread_img;
                                              ImageView replyTreadImg = ViewBindings.findChildViewById(rootView, id);
                                              if (replyTreadImg != null) {
                                                // Reached only when all twenty-two lookups
                                                // succeeded; the root cast throws ClassCastException
                                                // if the view passed in is not a ConstraintLayout,
                                                // and that check happens only after every child was
                                                // found.
                                                return new GameCommentItemBinding((ConstraintLayout) rootView, badgeLayout, commentContent, commentCountLayout, commentDate, commentDeviceAndTime, commentDownCount, commentMore, commentPraise, commentReplyContent, commentReplyCount, commentReplyLayout, commentReplyLine, commentScore, commentStartLayout, commentSubCount, commentUpCount, commentUserIcon, commentUserName, imgList, replyGreatGroup, replyTreadGroup, replyTreadImg);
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
            }
          }
        }
      }
    }
    // getResourceName returns the full package:type/entry form, so a missing comment_score gives a
    // message ending in id/comment_score; it throws Resources.NotFoundException instead if id is
    // not a known resource.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static GameCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout_ attributes of the row's root element,
    // since there is no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false turns the root's layout attributes into params for that
    // parent type while leaving the row detached, and the returned view stays the row root rather
    // than the parent.
    View root = inflater.inflate(ExploreResources.layout.exp_item_game_comment, parent, false);
    // The inflater does not attach the row; it is added here. A true flag with a null parent
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The row is added before bind, so if a child is missing, the exception is thrown after the
    // row is already attached to parent.
    return bind(root);
  }
}
