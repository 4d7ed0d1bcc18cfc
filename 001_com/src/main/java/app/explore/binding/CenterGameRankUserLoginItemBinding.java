/*
 * Wraps an inflated center_game_rank_user_login_item layout: a RelativeLayout root with an avatar
 * image and three text views for the login button, nick name and number. Inflating goes through
 * the three-argument inflate, which hands the new view to bind. bind looks up the four children by
 * id in order and throws on the first one missing instead of returning a partial holder.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oplus.common.view.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CenterGameRankUserLoginItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RoundImageView userAvatar;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView number;

  private CenterGameRankUserLoginItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivUserAvatar, @NonNull TextView tvLoginButton,
      @NonNull TextView tvNickName, @NonNull TextView tvNumber) {
    this.root = rootView;
    this.userAvatar = ivUserAvatar;
    this.loginButton = tvLoginButton;
    this.nickName = tvNickName;
    this.number = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CenterGameRankUserLoginItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run avatar, login button, nick name, number, and the first null result leaves
    // the block with id naming that view. With the avatar and login button present but
    // tv_nick_name absent, the message reports tv_nick_name and tv_number is never searched.
    missingId: {
      id = ExploreResources.Id.iv_user_avatar;
      RoundImageView userAvatar = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_login_button;
      TextView loginButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_nick_name;
      TextView nickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_number;
      TextView number = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view whose root is another layout type
      // fails here with ClassCastException even when all children exist.
      return new CenterGameRankUserLoginItemBinding((RelativeLayout) rootView, userAvatar,
          loginButton, nickName, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CenterGameRankUserLoginItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterGameRankUserLoginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {

    View root = inflater.inflate(ExploreResources.Layout2.center_game_rank_user_login_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
