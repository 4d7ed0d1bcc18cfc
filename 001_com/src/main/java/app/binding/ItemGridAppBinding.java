/*
 * Binds the item_grid_app layout, a FrameLayout root holding an app image, a second icon and a
 * name label. bind reuses the root itself as containerGridApp instead of searching for it, then
 * resolves the three children in a fixed order. It throws naming the first one not found. Both
 * inflate methods end in bind, so every path either returns a complete binding or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.AppResources;

public final class ItemGridAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout containerGridApp;

  @NonNull
  public final ImageView imgItemGridApp;

  @NonNull
  public final ImageView ivAlwaysFnaticIcon;

  @NonNull
  public final TextView tvItemGridAppName;

  private ItemGridAppBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerGridApp,
      @NonNull ImageView imgItemGridApp, @NonNull ImageView ivAlwaysFnaticIcon,
      @NonNull TextView tvItemGridAppName) {
    this.root = rootView;
    this.containerGridApp = containerGridApp;
    this.imgItemGridApp = imgItemGridApp;
    this.ivAlwaysFnaticIcon = ivAlwaysFnaticIcon;
    this.tvItemGridAppName = tvItemGridAppName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGridAppBinding bind(@NonNull View rootView) {
    // The root view is also the grid app container.
    FrameLayout containerGridApp = (FrameLayout) rootView;

    int id;
    // Each id is stored before its search, so a break leaves id on the view that was not found.
    // For example, if the image and icon resolve but the label does not, the message names
    // tv_item_grid_app_name.
    missingId: {
      id = AppResources.Id.img_item_grid_app;
      ImageView imgItemGridApp = ViewBindings.findChildViewById(rootView, id);
      if (imgItemGridApp == null) {
        break missingId;
      }

      id = AppResources.Id.iv_always_fnatic_icon;
      ImageView ivAlwaysFnaticIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlwaysFnaticIcon == null) {
        break missingId;
      }

      id = AppResources.Id.tv_item_grid_app_name;
      TextView tvItemGridAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGridAppName == null) {
        break missingId;
      }

      // The same FrameLayout goes in twice, so root and containerGridApp refer to one object and a
      // change made through either field affects the same view.
      return new ItemGridAppBinding(containerGridApp, containerGridApp, imgItemGridApp,
          ivAlwaysFnaticIcon, tvItemGridAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGridAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the view is added afterwards, and only when
    // attachToParent is true, which then requires a non-null parent.
    View view = inflater.inflate(AppResources.Layout2.item_grid_app, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
