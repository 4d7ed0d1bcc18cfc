/*
 * Wraps an inflated item_game_post_pick_img layout, a ConstraintLayout root with one child found
 * by the id v_add. bind is the single check that the child exists, and both inflate overloads
 * create the view and then call it.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GamePostPickImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as plain View, so no cast is made and any view class under v_add is accepted.
   */
  @NonNull
  public final View addView;

  private GamePostPickImgBinding(@NonNull ConstraintLayout rootView, @NonNull View vAdd) {
    this.root = rootView;
    this.addView = vAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GamePostPickImgBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only way out of this block to the throw is a missing v_add, so the
    // exception always names that id.
    missingId: {
      id = ExploreResources.Id.v_add;
      View addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }
      return new GamePostPickImgBinding((ConstraintLayout) rootView, addView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GamePostPickImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePostPickImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {

    View root = inflater.inflate(ExploreResources.Layout2.item_game_post_pick_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
