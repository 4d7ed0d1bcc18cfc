/*
 * Wraps an inflated exp_center_image_activity layout: a ConstraintLayout root with a change
 * button, an image preview and a back control that is a MirrorImageView. bind resolves the three
 * children by id, in that order, and is the single place where the holder is built. Both inflate
 * overloads create the view and then defer to it.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.common.view.MirrorImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ExpCenterImageActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnChange;

  @NonNull
  public final ImageView ivImagePreview;

  /**
   * Filled from the view with id tv_back, which the lookup casts to MirrorImageView. That id must
   * refer to a MirrorImageView in the layout, or bind fails with ClassCastException.
   */
  @NonNull
  public final MirrorImageView back;

  private ExpCenterImageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnChange, @NonNull ImageView ivImagePreview,
      @NonNull MirrorImageView tvBack) {
    this.root = rootView;
    this.btnChange = btnChange;
    this.ivImagePreview = ivImagePreview;
    this.back = tvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExpCenterImageActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path with id holding the id just tried. A layout missing
    // only iv_image_preview therefore produces an exception whose message ends with that id's full
    // resource name.
    missingId: {
      id = ExploreResources.Id.btn_change;
      TextView btnChange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = ExploreResources.Id.iv_image_preview;
      ImageView ivImagePreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImagePreview == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_back;
      MirrorImageView tvBack = (MirrorImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      return new ExpCenterImageActivityBinding((ConstraintLayout) rootView, btnChange,
          ivImagePreview, tvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExpCenterImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpCenterImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {

    // Inflation never attaches to parent; the explicit addView below does that, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(ExploreResources.Layout2.exp_center_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
