/*
 * Binds one grid cell for an image: a ConstraintLayout root with a file-type TextView, an
 * ImageView and a selection TextView. bind finds them in that order and fails fast on the first
 * absent id with a NullPointerException naming it. inflate creates the cell from its layout,
 * attaches it to the parent only if asked, then binds it.
 */
package imagepicker.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.esafirm.imagepicker.R;

public final class ImagePickerItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fileType;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView selectedIndicator;

  private ImagePickerItemImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileType, @NonNull ImageView image,
      @NonNull TextView selectedIndicator) {
    this.rootView = rootView;
    this.fileType = fileType;
    this.image = image;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePickerItemImageBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return, so the code after this block runs only for a missing child, with
    // id pointing at it. For example, an absent image view puts its resource name in the message.
    missingId: {
      id = R.id.ef_item_file_type_indicator;
      TextView fileType = ViewBindings.findChildViewById(rootView, id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_selected_indicator;
      // Assigning to a TextView casts the found view, so the layout must hold a TextView under
      // this id or a ClassCastException is thrown.
      TextView selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      return new ImagePickerItemImageBinding((ConstraintLayout) rootView, fileType, image, selectedIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImagePickerItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePickerItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ef_imagepicker_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
