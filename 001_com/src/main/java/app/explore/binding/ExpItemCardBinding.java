/*
 * Binds a content card layout to six child views under a ConstraintLayout root: two
 * RoundImageViews, three TextViews and a plain ImageView. inflate creates the card and passes the
 * root to bind, which finds the children by id one after another. A binding is returned only when
 * all six exist, and the first absent id ends the search with an exception.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** ExpItemCard 视图绑定。 */
public final class ExpItemCardBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final RoundImageView expContentImg;
    @NonNull public final TextView expContentReadCount;
    @NonNull public final TextView expContentTitle;
    @NonNull public final RoundImageView expContentUploadIcon;
    @NonNull public final TextView expContentUploader;
    @NonNull public final ImageView expVideoTag;

    /**
     * Private; bind is the only caller and supplies views it has already checked for null.
     */
    private ExpItemCardBinding(@NonNull ConstraintLayout rootView,
                               @NonNull RoundImageView expContentImg,
                               @NonNull TextView expContentReadCount,
                               @NonNull TextView expContentTitle,
                               @NonNull RoundImageView expContentUploadIcon,
                               @NonNull TextView expContentUploader,
                               @NonNull ImageView expVideoTag) {
        this.rootView = rootView;
        this.expContentImg = expContentImg;
        this.expContentReadCount = expContentReadCount;
        this.expContentTitle = expContentTitle;
        this.expContentUploadIcon = expContentUploadIcon;
        this.expContentUploader = expContentUploader;
        this.expVideoTag = expVideoTag;
    }

    /**
     * Covariant return: the ViewBinding root comes back typed as ConstraintLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpItemCardBinding bind(@NonNull View view) {
        // Search order is image, read count, title, upload icon, uploader, video tag; that order
        // fixes which name the error reports when more than one is missing.
        int id = R.id.exp_content_img;
        RoundImageView expContentImg = ViewBindings.findChildViewById(view, id);
        if (expContentImg != null) {
            id = R.id.exp_content_read_count;
            TextView expContentReadCount = ViewBindings.findChildViewById(view, id);
            if (expContentReadCount != null) {
                id = R.id.exp_content_title;
                TextView expContentTitle = ViewBindings.findChildViewById(view, id);
                if (expContentTitle != null) {
                    id = R.id.exp_content_upload_icon;
                    // Both RoundImageView lookups accept any view of that class, so only the id
                    // tells the content image and the upload icon apart.
                    RoundImageView expContentUploadIcon = ViewBindings.findChildViewById(view, id);
                    if (expContentUploadIcon != null) {
                        id = R.id.exp_content_uploader;
                        TextView expContentUploader = ViewBindings.findChildViewById(view, id);
                        if (expContentUploader != null) {
                            id = R.id.exp_video_tag;
                            ImageView expVideoTag = ViewBindings.findChildViewById(view, id);
                            if (expVideoTag != null) {
                                // The root must be a ConstraintLayout; the cast is only reached
                                // after all six children were found.
                                return new ExpItemCardBinding((ConstraintLayout) view, expContentImg, expContentReadCount,
                                        expContentTitle, expContentUploadIcon, expContentUploader, expVideoTag);
                            }
                        }
                    }
                }
            }
        }
        // Example: image and read count found, title missing. id equals R.id.exp_content_title,
        // and the later ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ExpItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the card is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpItemCardBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The card is inflated from exp_item_card_style_one with attach false, so the inflater
        // returns the card rather than the parent. The manual addView then attaches it, and it
        // needs a parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.exp_item_card_style_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
