/*
 * Holds typed references to the views of the add-photo item layout so callers avoid repeated
 * lookups. inflate and inflateAttached build the layout from
 * ExploreResources.Layout2.exp_item_add_photo and hand the new view to bind. bind finds six
 * required children by id and constructs the binding only when all six are present. A missing
 * child aborts bind with a NullPointerException naming that id. The binding holds no state beyond
 * the final view references set once in the constructor.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.GradientConstraintLayout;
import com.oplus.games.explore.ExploreResources;

/**
 * A view binding to view {@link com.oplus.games.explore.ExploreResources.Layout2#exp_item_add_photo} file.
 */
public final class AddPhotoBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the passed view to
     * GradientConstraintLayout, so a root of another type fails there with ClassCastException.
     */
    @NonNull
    private final GradientConstraintLayout root;

    @NonNull
    public final ImageView addImage;

    @NonNull
    public final ImageView addImageHint;

    @NonNull
    public final TextView addTextHint;

    @NonNull
    public final ImageView cancelImage;

    @NonNull
    public final ImageView uploadFailImage;

    @NonNull
    public final ProgressBar uploadProgress;

    /**
     * Private so that instances come only from bind, after every child has been found non-null.
     */
    private AddPhotoBinding(@NonNull GradientConstraintLayout rootView,
            @NonNull ImageView addImg, @NonNull ImageView addImgHint,
            @NonNull TextView addTextHint, @NonNull ImageView imgCancel,
            @NonNull ImageView upFail, @NonNull ProgressBar uploading) {
        this.root = rootView;
        this.addImage = addImg;
        this.addImageHint = addImgHint;
        this.addTextHint = addTextHint;
        this.cancelImage = imgCancel;
        this.uploadFailImage = upFail;
        this.uploadProgress = uploading;
    }

    @Override
    @NonNull
    public GradientConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AddPhotoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root is built without parent layout parameters and stays
        // detached.
        return inflateAttached(layoutInflater, null, false);
    }

    @NonNull
    public static AddPhotoBinding inflateAttached(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to compute layout parameters; the inflater never attaches, and
        // attachment is done by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View view = layoutInflater.inflate(ExploreResources.Layout2.exp_item_add_photo, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AddPhotoBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        // Each lookup sets id before searching, so a break leaves id on the view that failed; for
        // example, if add_img and add_img_hint are found but add_text_hint is not, later ids are
        // never searched and the error names add_text_hint.
        missingId: {
            id = ExploreResources.Id.add_img;
            ImageView addImg = ViewBindings.findChildViewById(rootView, id);
            if (addImg == null) {
                break missingId;
            }

            id = ExploreResources.Id.add_img_hint;
            ImageView addImgHint = ViewBindings.findChildViewById(rootView, id);
            if (addImgHint == null) {
                break missingId;
            }

            id = ExploreResources.Id.add_text_hint;
            TextView addTextHint = ViewBindings.findChildViewById(rootView, id);
            if (addTextHint == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_cancel;
            ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
            if (imgCancel == null) {
                break missingId;
            }

            id = ExploreResources.Id.up_fail;
            ImageView upFail = ViewBindings.findChildViewById(rootView, id);
            if (upFail == null) {
                break missingId;
            }

            id = ExploreResources.Id.uploading;
            ProgressBar uploading = ViewBindings.findChildViewById(rootView, id);
            if (uploading == null) {
                break missingId;
            }

            return new AddPhotoBinding((GradientConstraintLayout) rootView, addImg, addImgHint,
                    addTextHint, imgCancel, upFail, uploading);
        }
        // Turns the numeric id into its full resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
