/*
 * Holds typed references to the views of the center_game_rank_user_normal_item layout: a
 * RelativeLayout root with a rank image, a round avatar and four text views. Both inflate methods
 * inflate the layout and pass its root to bind. bind looks up every required child by id and
 * builds the instance through the private constructor. It can also be called directly on a view
 * inflated elsewhere, and a missing child ends it with an exception naming that id.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;

public final class CenterGameRankUserNormalItemBinding implements ViewBinding {

  /**
   * This is the layout root returned by getRoot. bind casts the given view to RelativeLayout, so a
   * root of any other class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final RoundImageView userAvatar;

  private CenterGameRankUserNormalItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgRank, @NonNull RoundImageView ivUserAvatar, @NonNull TextView tvArea,
      @NonNull TextView tvNickName, @NonNull TextView tvNumber, @NonNull TextView tvScore) {
    this.rootView = rootView;
    // Field names differ from the layout ids: areaText comes from tv_area, rankImage from
    // img_rank, nickNameText from tv_nick_name, numberText from tv_number, scoreText from tv_score
    // and userAvatar from iv_user_avatar.
    this.areaText = tvArea;
    this.rankImage = imgRank;
    this.nickNameText = tvNickName;
    this.numberText = tvNumber;
    this.scoreText = tvScore;
    this.userAvatar = ivUserAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterGameRankUserNormalItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup and leaves this block on null. After the block, id
    // therefore holds the first absent id in this order: with tv_area and tv_score both absent,
    // the message names tv_area.
    missingId: {
      id = ExploreResources.Id.img_rank;
      ImageView imgRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      id = ExploreResources.Id.iv_user_avatar;
      RoundImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new CenterGameRankUserNormalItemBinding((RelativeLayout) rootView, imgRank,
          ivUserAvatar, tvArea, tvNickName, tvNumber, tvScore);
    }
    // getResourceName expands the numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CenterGameRankUserNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterGameRankUserNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached. The view returned is then the layout's own root rather than parent.
    View root = inflater.inflate(ExploreResources.Layout.center_game_rank_user_normal_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
