/*
 * Holds typed references to the views of the camera_ui_container layout so callers can reach them
 * without repeated lookups. The inflate methods build the view tree and hand it to bind. bind
 * looks up each required child by id and builds the holder only when all of them are present. A
 * missing child ends in a NullPointerException naming its id. The root itself must be a
 * ConstraintLayout, and it is exposed both through getRoot and as the container field.
 */
package camera.ui;

import annotation.NonNull;
import annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlalor.gamespace.minicamera.R;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * View binding for the camera UI container layout.
 */
public final class CameraUiBinding implements ViewBindingHolder {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton captureButton;

    /**
     * The same object as rootView under a second name, since bind casts the root for both fields.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView switchCameraButton;

    @NonNull
    public final Space previewArea;

    private CameraUiBinding(@NonNull
            ConstraintLayout rootView, @NonNull
            ImageButton captureButton, @NonNull
            ConstraintLayout container, @NonNull
            ImageView closeButton, @NonNull
            ImageView switchCameraButton,
            @NonNull
            Space previewArea) {
        this.rootView = rootView;
        this.captureButton = captureButton;
        this.container = container;
        this.closeButton = closeButton;
        this.switchCameraButton = switchCameraButton;
        this.previewArea = previewArea;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in a fixed order, and each null result breaks out of the labeled block. id
     * always holds the last id tried, so the exception names the first missing view. A root that
     * is not a ConstraintLayout throws ClassCastException at the cast, which runs after the
     * capture button check.
     */
    @NonNull
    public static CameraUiBinding bind(@NonNull
            View rootView) {
        int id;
        missingId: {
            id = R.id.camera_capture_button;
            ImageButton captureButton = ViewFinder.findChildView(rootView, id);
            if (captureButton == null) {
                break missingId;
            }

            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv_close;
            ImageView closeButton = ViewFinder.findChildView(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.iv_switch_camera;
            ImageView switchCameraButton = ViewFinder.findChildView(rootView, id);
            if (switchCameraButton == null) {
                break missingId;
            }

            id = R.id.s_preview_area;
            Space previewArea = ViewFinder.findChildView(rootView, id);
            if (previewArea == null) {
                break missingId;
            }

            return new CameraUiBinding((ConstraintLayout) rootView, captureButton, container,
                    closeButton, switchCameraButton, previewArea);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CameraUiBinding inflate(@NonNull
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraUiBinding inflate(@NonNull
           LayoutInflater inflater, @Nullable
           ViewGroup parent,
                                          boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params, and the
        // view is then added by hand. Passing attachToParent true with a null parent therefore
        // fails at addView.
        View root = inflater.inflate(R.layout.camera_ui_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
