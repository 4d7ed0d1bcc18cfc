/*
 * Gives typed access to the thirteen child views of the exp_item_game_rank layout, whose root is a
 * GradientConstraintLayout. Callers either inflate the layout, which then calls bind, or pass an
 * already built tree to bind. bind fetches the children one by one in a fixed order, stops at the
 * first id that yields no view, and throws with that id's resource name. Only when all thirteen
 * are found does it cast the root and build the binding.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.common.view.GradientConstraintLayout;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.R;

import annotation.NonNull;
import annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameRankItemBinding implements ViewBinding {
  @NonNull
  private final GradientConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout expGameRankCenterLayout;

  @NonNull
  public final RoundImageView gameIcon;

  @NonNull
  public final ImageView gameLow;

  @NonNull
  public final ImageView gamePointImg;

  @NonNull
  public final TextView gamePointNum;

  @NonNull
  public final TextView gameReviewNum;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final ConstraintLayout rankChangeLayout;

  @NonNull
  public final TextView rankChangeNum;

  @NonNull
  public final ImageView rankNew;

  @NonNull
  public final TextView rankNum;

  @NonNull
  public final LinearLayout tagLayout;

  /**
   * Private: every instance comes from bind, which passes a non-null view for each parameter in
   * the same order as the lookups.
   */
  private GameRankItemBinding(@NonNull GradientConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout expGameRankCenterLayout, @NonNull RoundImageView gameIcon,
      @NonNull ImageView gameLow, @NonNull ImageView gamePointImg,
      @NonNull TextView gamePointNum, @NonNull TextView gameReviewNum, @NonNull TextView gameTitle,
      @NonNull ConstraintLayout rankChangeLayout, @NonNull TextView rankChangeNum,
      @NonNull ImageView rankNew, @NonNull TextView rankNum, @NonNull LinearLayout tagLayout) {
    this.root = rootView;
    this.contentLayout = contentLayout;
    this.expGameRankCenterLayout = expGameRankCenterLayout;
    this.gameIcon = gameIcon;
    this.gameLow = gameLow;
    this.gamePointImg = gamePointImg;
    this.gamePointNum = gamePointNum;
    this.gameReviewNum = gameReviewNum;
    this.gameTitle = gameTitle;
    this.rankChangeLayout = rankChangeLayout;
    this.rankChangeNum = rankChangeNum;
    this.rankNew = rankNew;
    this.rankNum = rankNum;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public GradientConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GameRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent, so the root gets no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root, which bind needs,
    // instead of the parent. The optional attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.exp_item_game_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRankItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set to the view being looked for.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.exp_game_rank_center_layout;
      ConstraintLayout expGameRankCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (expGameRankCenterLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view of another type under this id fails with
      // ClassCastException at this assignment rather than being reported as missing.
      id = R.id.game_icon;
      RoundImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_low;
      ImageView gameLow = ViewBindings.findChildViewById(rootView, id);
      if (gameLow == null) {
        break missingId;
      }

      id = R.id.game_point_img;
      ImageView gamePointImg = ViewBindings.findChildViewById(rootView, id);
      if (gamePointImg == null) {
        break missingId;
      }

      id = R.id.game_point_num;
      TextView gamePointNum = ViewBindings.findChildViewById(rootView, id);
      if (gamePointNum == null) {
        break missingId;
      }

      id = R.id.game_review_num;
      TextView gameReviewNum = ViewBindings.findChildViewById(rootView, id);
      if (gameReviewNum == null) {
        break missingId;
      }

      id = R.id.game_title;
      TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      // Lookup order decides the error. If both rank_change_layout and rank_num are missing, the
      // message names rank_change_layout because it is checked first.
      id = R.id.rank_change_layout;
      ConstraintLayout rankChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankChangeLayout == null) {
        break missingId;
      }

      id = R.id.rank_change_num;
      TextView rankChangeNum = ViewBindings.findChildViewById(rootView, id);
      if (rankChangeNum == null) {
        break missingId;
      }

      id = R.id.rank_new;
      ImageView rankNew = ViewBindings.findChildViewById(rootView, id);
      if (rankNew == null) {
        break missingId;
      }

      id = R.id.rank_num;
      TextView rankNum = ViewBindings.findChildViewById(rootView, id);
      if (rankNum == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root cast happens here, after the
      // children, so a wrong root type shows up as ClassCastException.
      return new GameRankItemBinding((GradientConstraintLayout) rootView, contentLayout,
          expGameRankCenterLayout, gameIcon, gameLow, gamePointImg, gamePointNum, gameReviewNum,
          gameTitle, rankChangeLayout, rankChangeNum, rankNew, rankNum, tagLayout);
    }
    // id still holds the first missing view's id, e.g. R.id.tag_layout if only the last lookup
    // failed. getResourceName expands it to a package:id/tag_layout name for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
