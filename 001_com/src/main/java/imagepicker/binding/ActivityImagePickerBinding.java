/*
 * Binds the picker screen's LinearLayout root to a frame container and a nested toolbar binding,
 * finding each child by id. Both inflate overloads end in bind, which checks the container first
 * and then the toolbar, throwing on the first one missing. The toolbar view is then passed to
 * ImagePickerToolbarBinding.bind, so its own three children must also exist.
 */
package imagepicker.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.esafirm.imagepicker.R;

public final class ActivityImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImagePickerToolbarBinding toolbar;

  private ActivityImagePickerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ImagePickerToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePickerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the id
    // just tried. For example, a missing toolbar puts the toolbar's resource name in the message.
    missingId: {
      id = R.id.ef_imagepicker_fragment_placeholder;
      FrameLayout container =
          ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ImagePickerToolbarBinding binding_toolbar = ImagePickerToolbarBinding.bind(toolbar);

      return new ActivityImagePickerBinding((LinearLayout) rootView, container, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while attaching is left to addView
    // below. An attachToParent of true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.ef_activity_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
