/*
 * Holds the views of the fragment_camera layout: the root ConstraintLayout and its view_finder
 * PreviewView. bind checks that the preview child exists and otherwise throws naming its id. The
 * inflate methods create the layout and pass it to bind.
 */
package camera.ui;

import annotation.NonNull;
import annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlalor.gamespace.minicamera.R;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * View binding for the camera fragment layout.
 */
public final class FragmentCameraBinding implements ViewBindingHolder {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root, since bind casts rootView for both fields.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final PreviewView previewView;

    private FragmentCameraBinding(@NonNull
            ConstraintLayout rootView, @NonNull
            ConstraintLayout container, @NonNull
            PreviewView previewView) {
        this.rootView = rootView;
        this.container = container;
        this.previewView = previewView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCameraBinding bind(@NonNull
            View rootView) {
        // The cast runs before the lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException instead of the missing-view message.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id = R.id.view_finder;
        PreviewView previewView = ViewFinder.findChildView(rootView, id);
        if (previewView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FragmentCameraBinding((ConstraintLayout) rootView, container, previewView);
    }

    @NonNull
    public static FragmentCameraBinding inflate(@NonNull
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCameraBinding inflate(@NonNull
           LayoutInflater inflater, @Nullable
           ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflated detached so the parent only supplies layout params. With attachToParent true,
        // the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
