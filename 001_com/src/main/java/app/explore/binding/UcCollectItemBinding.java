/*
 * Binds one row layout: a ConstraintLayout root holding three ImageViews and four TextViews, each
 * looked up once by id. The inflate overloads create the row, optionally add it to a parent, and
 * pass its root to bind. bind checks the seven children in sequence. It either returns a fully
 * populated binding or throws a NullPointerException naming the first id it could not find.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class UcCollectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArtical;

  @NonNull
  public final ImageView ivGames;

  @NonNull
  public final ImageView ivPosts;

  @NonNull
  public final TextView tvAttainmentName;

  @NonNull
  public final TextView tvUcArtical;

  @NonNull
  public final TextView tvUcGames;

  @NonNull
  public final TextView tvUcPosts;

  /**
   * Private so instances come only from bind, after every child has been confirmed non-null.
   */
  private UcCollectItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArtical,
      @NonNull ImageView ivGames, @NonNull ImageView ivPosts,
      @NonNull TextView tvAttainmentName, @NonNull TextView tvUcArtical,
      @NonNull TextView tvUcGames, @NonNull TextView tvUcPosts) {
    this.rootView = rootView;
    this.ivArtical = ivArtical;
    this.ivGames = ivGames;
    this.ivPosts = ivPosts;
    this.tvAttainmentName = tvAttainmentName;
    this.tvUcArtical = tvUcArtical;
    this.tvUcGames = tvUcGames;
    this.tvUcPosts = tvUcPosts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcCollectItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a failed check it still holds the id that
    // came back null.
    int id;
    // The three ImageViews are resolved before the four TextViews, so if iv_posts and tv_uc_games
    // are both missing, the message names iv_posts.
    id = ExploreResources.id.iv_artical;
    ImageView ivArtical = ViewBindings.findChildViewById(rootView, id);
    if (ivArtical != null) {
      id = ExploreResources.id.iv_games;
      ImageView ivGames = ViewBindings.findChildViewById(rootView, id);
      if (ivGames != null) {
        id = ExploreResources.id.iv_posts;
        ImageView ivPosts = ViewBindings.findChildViewById(rootView, id);
        if (ivPosts != null) {
          id = ExploreResources.id.tv_attainment_name;
          TextView tvAttainmentName = ViewBindings.findChildViewById(rootView, id);
          if (tvAttainmentName != null) {
            id = ExploreResources.id.tv_uc_artical;
            TextView tvUcArtical = ViewBindings.findChildViewById(rootView, id);
            if (tvUcArtical != null) {
              id = ExploreResources.id.tv_uc_games;
              TextView tvUcGames = ViewBindings.findChildViewById(rootView, id);
              if (tvUcGames != null) {
                id = ExploreResources.id.tv_uc_posts;
                TextView tvUcPosts = ViewBindings.findChildViewById(rootView, id);
                if (tvUcPosts != null) {
                  // The root is cast to ConstraintLayout only once all seven children are found; a
                  // root of another class throws ClassCastException at this point.
                  return new UcCollectItemBinding((ConstraintLayout) rootView, ivArtical, ivGames,
                      ivPosts, tvAttainmentName, tvUcArtical, tvUcGames, tvUcPosts);
                }
              }
            }
          }
        }
      }
    }
    // The message is "Missing required view with ID: " followed by the package:id/name form of the
    // failed id, for example one ending in id/tv_uc_posts.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static UcCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false flag inflate the row detached, and its root element's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the returned view is the row root; a requested attach is done
    // separately below.
    View root = inflater.inflate(ExploreResources.layout.exp_item_uc_collect, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the row is added before bind, so a
      // missing child throws after the add.
      parent.addView(root);
    }
    return bind(root);
  }
}
