/*
 * Wraps an inflated level_progress_layout, a ConstraintLayout root holding a LevelProgressBar and
 * three TextView labels. bind resolves pb, tv_one, tv_three and tv_two in that order and
 * constructs the holder only when all four are found. The inflate overloads create the view and
 * then call bind, so every route goes through the same check.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.usercenter.badge.ui.LevelProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LevelProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LevelProgressBar levelProgressBar;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  /**
   * Parameters come in the order one, three, two, matching the lookup order in bind rather than
   * numeric order. Because all three are TextView, swapping arguments in the call would put the
   * wrong label in a field with no compile error.
   */
  private LevelProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LevelProgressBar pb, @NonNull TextView tvOne, @NonNull TextView tvThree,
      @NonNull TextView tvTwo) {
    this.root = rootView;
    this.levelProgressBar = pb;
    this.labelOne = tvOne;
    this.labelThree = tvThree;
    this.labelTwo = tvTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LevelProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If tv_three is missing while pb and tv_one exist, the block is left with id set to tv_three.
    // tv_two is then never searched, and the exception reports tv_three.
    missingId: {
      id = ExploreResources.Id.pb;
      LevelProgressBar levelProgressBar = (LevelProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (levelProgressBar == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_one;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_three;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_two;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      return new LevelProgressLayoutBinding((ConstraintLayout) rootView, levelProgressBar, labelOne,
          labelThree, labelTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LevelProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {

    // The root is built without attaching it, so the addView below is the only attachment.
    View root = inflater.inflate(ExploreResources.Layout2.level_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
