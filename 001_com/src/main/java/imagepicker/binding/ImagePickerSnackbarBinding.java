/*
 * Binds an action button and a caption TextView that sit inside a caller-supplied parent. The only
 * inflate overload binds the parent itself, so getRoot returns that parent rather than a newly
 * inflated view. bind checks the button first and then the caption, throwing on the first one
 * missing.
 */
package imagepicker.binding;

import androidx.annotation.NonNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.esafirm.imagepicker.R;

import java.util.Objects;

public final class ImagePickerSnackbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button action;

    @NonNull
    public final TextView caption;

    private ImagePickerSnackbarBinding(@NonNull View rootView, @NonNull Button action,
                                       @NonNull TextView caption) {
        this.rootView = rootView;
        this.action = action;
        this.caption = caption;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagePickerSnackbarBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup, control leaves this block with id set to the missing child, and that
        // child's resource name goes into the exception.
        missingId: {
            id = R.id.ef_snackbar_btn_action;
            Button action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.ef_snackbar_txt_bottom_caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            return new ImagePickerSnackbarBinding(rootView, action, caption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Merge layout: the views are inflated straight into the given parent.
    @NonNull
    public static ImagePickerSnackbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails before any inflation if parent is null, since the views must be placed inside it.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.ef_imagepikcer_snackbar, parent);
        return bind(parent);
    }

}
