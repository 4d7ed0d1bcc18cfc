/*
 * Wraps the views of a layout for the user's own review in one object with typed fields: a badge,
 * an image list, like and dislike controls, a rating bar, icons and several text views. The
 * inflate methods build ExploreResources.Layout2.exp_game_detail_my_review and pass the result to
 * bind, which can also be called on an already inflated view. bind checks its lookups one after
 * another in nested ifs. It either returns an instance with all nineteen public fields set or
 * throws, naming the first view it could not find.
 */
package app.explore.binding;

import annotation.NonNull;
import annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.usercenter.badge.BadgeItemLayout;
import com.oplus.games.views.OPImagesContainerView;
import com.oplus.games.views.ORatingBar;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class GameDetailMyReviewBinding implements ViewBindingHolder {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeItemLayout badgeLayout;

  /**
   * Not found by ID: bind sets it to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout gdMyReviewRoot;

  @NonNull
  public final OPImagesContainerView imgList;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LottieAnimationView lavLike;

  @NonNull
  public final LinearLayout llDeviceAndPlayTime;

  @NonNull
  public final ORatingBar orbRatingBar;

  @NonNull
  public final RoundImageView rivIcon;

  @NonNull
  public final RoundImageView rivMoreOptions;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDislikeCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMyReviewContent;

  @NonNull
  public final TextView tvPlayedTime;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleMyReview;

  @NonNull
  public final TextView tvUsername;

  private GameDetailMyReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeItemLayout badgeLayout, @NonNull ConstraintLayout gdMyReviewRoot,
      @NonNull OPImagesContainerView imgList, @NonNull ImageView ivDislike,
      @NonNull ImageView ivLike, @NonNull LottieAnimationView lavLike,
      @NonNull LinearLayout llDeviceAndPlayTime, @NonNull ORatingBar orbRatingBar,
      @NonNull RoundImageView rivIcon, @NonNull RoundImageView rivMoreOptions,
      @NonNull TextView tvDevice, @NonNull TextView tvDislikeCount, @NonNull TextView tvLikeCount,
      @NonNull TextView tvMyReviewContent, @NonNull TextView tvPlayedTime,
      @NonNull TextView tvReplyCount, @NonNull TextView tvTime, @NonNull TextView tvTitleMyReview,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.gdMyReviewRoot = gdMyReviewRoot;
    this.imgList = imgList;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.lavLike = lavLike;
    this.llDeviceAndPlayTime = llDeviceAndPlayTime;
    this.orbRatingBar = orbRatingBar;
    this.rivIcon = rivIcon;
    this.rivMoreOptions = rivMoreOptions;
    this.tvDevice = tvDevice;
    this.tvDislikeCount = tvDislikeCount;
    this.tvLikeCount = tvLikeCount;
    this.tvMyReviewContent = tvMyReviewContent;
    this.tvPlayedTime = tvPlayedTime;
    this.tvReplyCount = tvReplyCount;
    this.tvTime = tvTime;
    this.tvTitleMyReview = tvTitleMyReview;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailMyReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailMyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ExploreResources.Layout2.exp_game_detail_my_review, parent, false);
    // Attaching requires a non-null parent; with a null parent and attachToParent true, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailMyReviewBinding bind(@NonNull View rootView) {
    // Only this first lookup records its ID in id. The next eight lookups skip that step, so their
    // else branches below assign id to keep the error message accurate.
    int id = ExploreResources.Id.badge_layout;
    BadgeItemLayout badgeLayout = (BadgeItemLayout) ViewFinder.findChildView(rootView, id);
    if (badgeLayout != null) {
      // The root itself, cast rather than looked up, so it can never be the missing view; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout gdMyReviewRoot = (ConstraintLayout) rootView;
      OPImagesContainerView imgList = ViewFinder.findChildView(rootView, ExploreResources.Id.img_list);
      if (imgList != null) {
        ImageView ivDislike = ViewFinder.findChildView(rootView, ExploreResources.Id.iv_dislike);
        if (ivDislike != null) {
          ImageView ivLike = ViewFinder.findChildView(rootView, ExploreResources.Id.iv_like);
          if (ivLike != null) {
            LottieAnimationView lavLike = ViewFinder.findChildView(rootView, ExploreResources.Id.lav_like);
            if (lavLike != null) {
              LinearLayout llDeviceAndPlayTime = ViewFinder.findChildView(rootView, ExploreResources.Id.ll_device_and_play_time);
              if (llDeviceAndPlayTime != null) {
                ORatingBar orbRatingBar = ViewFinder.findChildView(rootView, ExploreResources.Id.orb_rating_bar);
                if (orbRatingBar != null) {
                  RoundImageView rivIcon = ViewFinder.findChildView(rootView, ExploreResources.Id.riv_icon);
                  if (rivIcon != null) {
                    RoundImageView rivMoreOptions = ViewFinder.findChildView(rootView, ExploreResources.Id.riv_more_options);
                    if (rivMoreOptions != null) {
                      // From here on, id is assigned before each lookup, so these branches need no
                      // else: a null result falls through to the throw with id already naming that
                      // view.
                      id = ExploreResources.Id.tv_device;
                      TextView tvDevice = (TextView) ViewFinder.findChildView(rootView, id);
                      if (tvDevice != null) {
                        id = ExploreResources.Id.tv_dislike_count;
                        TextView tvDislikeCount = (TextView) ViewFinder.findChildView(rootView, id);
                        if (tvDislikeCount != null) {
                          id = ExploreResources.Id.tv_like_count;
                          TextView tvLikeCount = (TextView) ViewFinder.findChildView(rootView, id);
                          if (tvLikeCount != null) {
                            id = ExploreResources.Id.tv_my_review_content;
                            TextView tvMyReviewContent = (TextView) ViewFinder.findChildView(rootView, id);
                            if (tvMyReviewContent != null) {
                              id = ExploreResources.Id.tv_played_time;
                              TextView tvPlayedTime = (TextView) ViewFinder.findChildView(rootView, id);
                              if (tvPlayedTime != null) {
                                id = ExploreResources.Id.tv_reply_count;
                                TextView tvReplyCount = (TextView) ViewFinder.findChildView(rootView, id);
                                if (tvReplyCount != null) {
                                  id = ExploreResources.Id.tv_time;
                                  TextView tvTime = (TextView) ViewFinder.findChildView(rootView, id);
                                  if (tvTime != null) {
                                    id = ExploreResources.Id.tv_title_my_review;
                                    TextView tvTitleMyReview = (TextView) ViewFinder.findChildView(rootView, id);
                                    if (tvTitleMyReview != null) {
                                      id = ExploreResources.Id.tv_username;
                                      TextView tvUsername = (TextView) ViewFinder.findChildView(rootView, id);
                                      if (tvUsername != null) {
                                        // The root is passed twice, once as the private rootView
                                        // and once as gdMyReviewRoot; the argument order must
                                        // match the constructor's parameter order.
                                        return new GameDetailMyReviewBinding((ConstraintLayout) rootView, badgeLayout, gdMyReviewRoot, imgList, ivDislike, ivLike, lavLike, llDeviceAndPlayTime, orbRatingBar, rivIcon, rivMoreOptions, tvDevice, tvDislikeCount, tvLikeCount, tvMyReviewContent, tvPlayedTime, tvReplyCount, tvTime, tvTitleMyReview, tvUsername);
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
                    else {
                      // Example: if rivIcon is found but the riv_more_options lookup returns null,
                      // id would still hold badge_layout from the first lookup. This assignment
                      // makes the message name riv_more_options instead.
                      id = ExploreResources.Id.riv_more_options;
                    }
                  }
                  else {
                    id = ExploreResources.Id.riv_icon;
                  }
                }
                else {
                  id = ExploreResources.Id.orb_rating_bar;
                }
              }
              else {
                id = ExploreResources.Id.ll_device_and_play_time;
              }
            }
            else {
              id = ExploreResources.Id.lav_like;
            }
          }
          else {
            id = ExploreResources.Id.iv_like;
          }
        }
        else {
          id = ExploreResources.Id.iv_dislike;
        }
      }
      else {
        id = ExploreResources.Id.img_list;
      }
    }
    else {
      // id already holds badge_layout from the first lookup, so this assignment changes nothing
      // but matches the other branches.
      id = ExploreResources.Id.badge_layout;
    }
    // Single exit for every failed lookup: getResourceName turns the numeric ID into its resource
    // name, so the NullPointerException message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
