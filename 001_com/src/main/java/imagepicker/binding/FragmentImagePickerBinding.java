/*
 * Binds the picker list screen: a RelativeLayout root holding a SnackBarView, an empty-state
 * ImageView, a ProgressBar and a RecyclerView. bind looks up the four children in that order and
 * throws on the first one missing. Both inflate overloads inflate the layout, attach it only if
 * asked, and pass the root to bind.
 */
package imagepicker.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.esafirm.imagepicker.R;
import com.esafirm.imagepicker.view.SnackBarView;

public final class FragmentImagePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SnackBarView snackBar;

  @NonNull
  public final ImageView emptyImages;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentImagePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull SnackBarView snackBar, @NonNull ImageView emptyImages,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.snackBar = snackBar;
    this.emptyImages = emptyImages;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePickerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out to the throw with id set to the view that failed. For example, if
    // the progress bar is absent, the snack bar and empty-image lookups have already passed and
    // the message carries the progress bar's resource name.
    missingId: {
      id = R.id.ef_snackbar;
      SnackBarView snackBar = ViewBindings.findChildViewById(rootView, id);
      if (snackBar == null) {
        break missingId;
      }

      id = R.id.iv_empty_images;
      ImageView emptyImages = ViewBindings.findChildViewById(rootView, id);
      if (emptyImages == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException here even when every child is found.
      return new FragmentImagePickerBinding((RelativeLayout) rootView, snackBar, emptyImages, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it gets layout params derived from
    // parent. Attaching happens only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ef_fragment_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
