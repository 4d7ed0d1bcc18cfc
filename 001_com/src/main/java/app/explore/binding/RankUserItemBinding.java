/*
 * Binds a ranking row whose RelativeLayout root holds a rank image, a round avatar and three
 * TextViews for nickname, number and score. inflate creates the row and hands it to bind, which
 * looks up the five children in order and throws naming the first one missing; otherwise it builds
 * the holder with every reference set.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class RankUserItemBinding implements ViewBindingHolder {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView score;

  /**
   * Maps id-style parameter names to shorter fields, for example imgRank to rankImage and
   * ivUserAvatar to avatar.
   */
  private RankUserItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgRank,
      @NonNull RoundImageView ivUserAvatar, @NonNull TextView tvNickName,
      @NonNull TextView tvNumber, @NonNull TextView tvScore) {
    this.root = rootView;
    this.rankImage = imgRank;
    this.avatar = ivUserAvatar;
    this.nickName = tvNickName;
    this.number = tvNumber;
    this.score = tvScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching, if requested, happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(ExploreResources.Layout.center_game_rank_user_specia_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankUserItemBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    // Example: if tv_nick_name is absent, imgRank and ivUserAvatar are found, the third check
    // breaks out, tv_number and tv_score are never looked up, and the exception reports
    // tv_nick_name.
    missingId: {
      id = ExploreResources.Id.img_rank;
      ImageView imgRank = (ImageView) ViewFinder.findChildView(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      id = ExploreResources.Id.iv_user_avatar;
      RoundImageView ivUserAvatar = (RoundImageView) ViewFinder.findChildView(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_nick_name;
      TextView tvNickName = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_number;
      TextView tvNumber = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_score;
      TextView tvScore = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after all five children are found.
      return new RankUserItemBinding((RelativeLayout) rootView, imgRank, ivUserAvatar, tvNickName,
          tvNumber, tvScore);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
