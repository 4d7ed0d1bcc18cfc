/*
 * Holds typed references to the views of the center_collect_games_item layout: a ConstraintLayout
 * with a header image, a title, a rating bar and a rate text. The inflate overloads create that
 * layout and pass it to bind. bind looks up each required child by ID and either builds an
 * instance or throws, naming the first ID it could not find. After that the instance only keeps
 * the references and never looks views up again.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.views.ORatingBar;

public final class CenterCollectGamesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundImageView header;

  @NonNull
  public final ORatingBar ratingBar;

  @NonNull
  public final Group ratingContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView rate;

  private CenterCollectGamesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivHeader, @NonNull ORatingBar ratingBar,
      @NonNull Group ratingContainer, @NonNull TextView tvTitle, @NonNull TextView txtRate) {
    this.root = rootView;
    this.header = ivHeader;
    this.ratingBar = ratingBar;
    this.ratingContainer = ratingContainer;
    this.title = tvTitle;
    this.rate = txtRate;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in a fixed order, and the labeled block is left at the first null, so id still
   * holds the ID that failed. When nothing is missing, the return inside the block is reached and
   * the throw after it never runs. The cast throws ClassCastException if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static CenterCollectGamesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ExploreResources.Id.iv_header;
      RoundImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = ExploreResources.Id.rating_bar;
      ORatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = ExploreResources.Id.rating_container;
      Group ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ExploreResources.Id.txt_rate;
      TextView txtRate = ViewBindings.findChildViewById(rootView, id);
      if (txtRate == null) {
        break missingId;
      }

      return new CenterCollectGamesItemBinding((ConstraintLayout) rootView, ivHeader, ratingBar,
          ratingContainer, tvTitle, txtRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CenterCollectGamesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params from parent
   * without adding the view. addView then attaches it only when attachToParent is true, which
   * needs a non-null parent.
   */
  @NonNull
  public static CenterCollectGamesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ExploreResources.Layout.center_collect_games_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
