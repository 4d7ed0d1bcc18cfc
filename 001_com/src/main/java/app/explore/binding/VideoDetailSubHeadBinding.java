/*
 * Maps the exp_video_detail_sub_head_one layout to a holder with nine typed child fields and its
 * ConstraintLayout root. The inflate overloads inflate that layout, attach it to a parent if
 * asked, and pass the root to bind. bind looks up the nine children in declaration order and
 * builds the holder from them. If any child is missing, bind throws a NullPointerException that
 * names the first missing resource.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class VideoDetailSubHeadBinding implements ViewBindingHolder {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView contentDes;

    /**
     * Kept as a plain View, so this child may be any view class; its lookup below needs no cast.
     */
    @NonNull
    public final View contentLine;

    @NonNull
    public final TextView contentListTitle;

    @NonNull
    public final TextView contentReadCount;

    @NonNull
    public final TextView contentTitle;

    @NonNull
    public final TextView contentType;

    @NonNull
    public final TextView contentUpdate;

    @NonNull
    public final RoundImageView contentUploadIcon;

    @NonNull
    public final TextView contentUploader;

    /**
     * Only bind calls this, once all nine lookups have returned views. The parameters follow the
     * lookup order, so new views must be added here, to the fields and to bind in the same
     * position.
     */
    private VideoDetailSubHeadBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextView contentDes, @NonNull View contentLine,
                                      @NonNull TextView contentListTitle,
                                      @NonNull TextView contentReadCount,
                                      @NonNull TextView contentTitle, @NonNull TextView contentType,
                                      @NonNull TextView contentUpdate,
                                      @NonNull RoundImageView contentUploadIcon,
                                      @NonNull TextView contentUploader) {
        this.root = rootView;
        this.contentDes = contentDes;
        this.contentLine = contentLine;
        this.contentListTitle = contentListTitle;
        this.contentReadCount = contentReadCount;
        this.contentTitle = contentTitle;
        this.contentType = contentType;
        this.contentUpdate = contentUpdate;
        this.contentUploadIcon = contentUploadIcon;
        this.contentUploader = contentUploader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root given to bind, typed as ConstraintLayout.
        return root;
    }

    @NonNull
    public static VideoDetailSubHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoDetailSubHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only for layout params. Attaching stays false so
        // this call returns the layout's root, not the parent.
        View root = inflater.inflate(ExploreResources.Layout.exp_video_detail_sub_head_one, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoDetailSubHeadBinding bind(@NonNull View rootView) {
        // id holds the last looked-up ID so a missing view can be named in the error.
        int id;
        // Every lookup sets id first and then breaks out of this block when the result is null.
        // The constructor call at the end of the block runs only if no break happened.
        missingId: {
            id = ExploreResources.Id.content_des;
            TextView contentDes = (TextView) ViewFinder.findChildView(rootView, id);
            if (contentDes == null) {
                break missingId;
            }

            id = ExploreResources.Id.content_line;
            // Unlike the other lookups, this one has no cast, so a view of any class with the
            // content_line ID passes as long as it is non-null.
            View contentLine = ViewFinder.findChildView(rootView, id);
            if (contentLine == null) {
                break missingId;
            }

            id = ExploreResources.Id.content_list_title;
            TextView contentListTitle = (TextView) ViewFinder.findChildView(rootView, id);
            if (contentListTitle == null) {
                break missingId;
            }

            id = ExploreResources.Id.content_read_count;
            TextView contentReadCount = (TextView) ViewFinder.findChildView(rootView, id);
            if (contentReadCount == null) {
                break missingId;
            }

            id = ExploreResources.Id.content_title;
            TextView contentTitle = (TextView) ViewFinder.findChildView(rootView, id);
            if (contentTitle == null) {
                break missingId;
            }

            id = ExploreResources.Id.content_type;
            TextView contentType = (TextView) ViewFinder.findChildView(rootView, id);
            if (contentType == null) {
                break missingId;
            }

            id = ExploreResources.Id.content_update;
            TextView contentUpdate = (TextView) ViewFinder.findChildView(rootView, id);
            if (contentUpdate == null) {
                break missingId;
            }

            id = ExploreResources.Id.content_upload_icon;
            RoundImageView contentUploadIcon = (RoundImageView) ViewFinder.findChildView(rootView, id);
            if (contentUploadIcon == null) {
                break missingId;
            }

            id = ExploreResources.Id.content_uploader;
            TextView contentUploader = (TextView) ViewFinder.findChildView(rootView, id);
            if (contentUploader == null) {
                break missingId;
            }

            // All nine children are present at this point. The root cast happens here, so a layout
            // whose top view is not a ConstraintLayout fails with a ClassCastException.
            return new VideoDetailSubHeadBinding((ConstraintLayout) rootView, contentDes,
                    contentLine, contentListTitle, contentReadCount, contentTitle, contentType,
                    contentUpdate, contentUploadIcon, contentUploader);
        }
        // Example: if content_des and content_line are found but content_list_title is not, id
        // holds the content_list_title value, and the exception message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
