/*
 * Holds the views of the fragment_preview_photo layout: a close icon, the photo image, and cancel
 * and confirm texts under a ConstraintLayout root. bind looks up the four children in order and
 * builds the holder only when all of them exist; otherwise it throws naming the first id not
 * found. The inflate methods create the layout, optionally add it to a parent, and delegate to
 * bind.
 */
package camera.ui;

import annotation.NonNull;
import annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlalor.gamespace.minicamera.R;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * View binding for the photo preview fragment layout.
 */
public final class PreviewPhotoBinding implements ViewBindingHolder {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView photoView;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final TextView confirmView;

    private PreviewPhotoBinding(@NonNull
            ConstraintLayout rootView, @NonNull
            ImageView closeButton, @NonNull
            ImageView photoView, @NonNull
            TextView cancelView,
            @NonNull
            TextView confirmView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.photoView = photoView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewPhotoBinding bind(@NonNull
            View rootView) {
        int id;
        // Each lookup stores its id before searching, so after a break id is the one that failed.
        // For example, if iv_close is found but iv_photo is not, the message names iv_photo. The
        // root's type is checked only by the cast when the holder is built.
        missingId: {
            id = R.id.iv_close;
            ImageView closeButton = ViewFinder.findChildView(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ImageView photoView = ViewFinder.findChildView(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancelView = ViewFinder.findChildView(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView confirmView = ViewFinder.findChildView(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            return new PreviewPhotoBinding((ConstraintLayout) rootView, closeButton, photoView,
                    cancelView, confirmView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PreviewPhotoBinding inflate(@NonNull
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewPhotoBinding inflate(@NonNull
           LayoutInflater inflater, @Nullable
           ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot stays false so the parent only contributes layout params. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_preview_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
