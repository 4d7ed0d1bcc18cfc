/*
 * Binds a folder tile: a SquareFrameLayout root holding an ImageView and two TextViews, found by
 * id. bind checks image, name and number in that order and stops at the first missing view with an
 * exception naming it. The inflate overloads create the root and pass it to bind.
 */
package imagepicker.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.esafirm.imagepicker.R;
import com.esafirm.imagepicker.view.SquareFrameLayout;

public final class ImagePickerItemFolderBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  private ImagePickerItemFolderBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView image, @NonNull TextView name, @NonNull TextView number) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.number = number;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePickerItemFolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the resource name built below
    // is always that of the missing child.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // Reached only when all three children exist; the cast requires the root to be a
      // SquareFrameLayout.
      return new ImagePickerItemFolderBinding((SquareFrameLayout) rootView, image, name, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImagePickerItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePickerItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ef_imagepicker_item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
