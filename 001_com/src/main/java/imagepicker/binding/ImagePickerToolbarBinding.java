/*
 * Binds the picker toolbar: a ConstraintLayout root holding close and ok ImageViews and a title
 * TextView. bind looks them up in that order and throws on the first absent id.
 * ActivityImagePickerBinding.bind also calls this on the toolbar child it finds, so a toolbar
 * lacking these views makes that bind fail too.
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

public final class ImagePickerToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ok;

  @NonNull
  public final TextView title;

  private ImagePickerToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ImageView ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePickerToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      // The view under tv_ok is taken as an ImageView; a different view type there raises
      // ClassCastException at this assignment.
      ImageView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ImagePickerToolbarBinding((ConstraintLayout) rootView, close, ok, title);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImagePickerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePickerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent still supplies layout params. An attachToParent of
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ef_imagepicker_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
