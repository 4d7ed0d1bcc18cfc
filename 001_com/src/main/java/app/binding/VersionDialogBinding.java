/*
 * Gives typed access to a dialog layout with a LinearLayout root holding nine views: an
 * AppCompatImageView, a TextView, an AppCompatButton, a MaxHeightScrollView, an ImageView and four
 * more TextViews. The inflate methods inflate the layout and pass it to bind, which can also wrap
 * a view inflated elsewhere. bind resolves each child by id before calling the private
 * constructor, so a returned binding has every field set and unchangeable.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oplus.games.mygames.AppResources;

public final class VersionDialogBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout root;

    /**
     * Typed as AppCompatImageView, not a button class, so the view under btn_cancel must be an
     * image view of that kind.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnCancel;

    /**
     * A plain TextView, so the layout may use any TextView subclass under btn_not_now.
     */
    @NonNull
    public final android.widget.TextView btnNotNow;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnUpdate;

    /**
     * The scroll container's class is not a platform widget; bind requires that class or a
     * subclass under content_scroll_view.
     */
    @NonNull
    public final com.oplus.games.core.widget.MaxHeightScrollView contentScrollView;

    @NonNull
    public final android.widget.ImageView imgIcon;

    @NonNull
    public final android.widget.TextView txtDialogTitle;

    @NonNull
    public final android.widget.TextView txtTitle;

    @NonNull
    public final android.widget.TextView txtUpdateContent;

    @NonNull
    public final android.widget.TextView txtVersion;

    /**
     * Only bind calls this, passing the root and the nine views in field order; keep this list and
     * the one in bind in step.
     */
    private VersionDialogBinding(@NonNull android.widget.LinearLayout rootView,
            @NonNull androidx.appcompat.widget.AppCompatImageView btnCancel, @NonNull android.widget.TextView btnNotNow,
            @NonNull androidx.appcompat.widget.AppCompatButton btnUpdate,
            @NonNull com.oplus.games.core.widget.MaxHeightScrollView contentScrollView,
            @NonNull android.widget.ImageView imgIcon, @NonNull android.widget.TextView txtDialogTitle,
            @NonNull android.widget.TextView txtTitle, @NonNull android.widget.TextView txtUpdateContent,
            @NonNull android.widget.TextView txtVersion) {
        this.root = rootView;
        this.btnCancel = btnCancel;
        this.btnNotNow = btnNotNow;
        this.btnUpdate = btnUpdate;
        this.contentScrollView = contentScrollView;
        this.imgIcon = imgIcon;
        this.txtDialogTitle = txtDialogTitle;
        this.txtTitle = txtTitle;
        this.txtUpdateContent = txtUpdateContent;
        this.txtVersion = txtVersion;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static VersionDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static VersionDialogBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters; attachToParent true then adds the view once via
        // addView and needs a non-null parent.
        final View src = layoutInflater.inflate(AppResources.Layout2.version_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(src);
        }
        return VersionDialogBinding.bind(src);
    }

    @NonNull
    public static VersionDialogBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // Lookups run btn_cancel, btn_not_now, btn_update, content_scroll_view, img_icon, then the
        // four txt_ ids; if btn_update and txt_version are both missing, only btn_update is named.
        missingId:  {
            id = AppResources.Id.btn_cancel;
            // The generic lookup is cast on assignment, so a plain ImageView that is not an
            // AppCompatImageView here throws ClassCastException rather than the missing-view
            // error.
            androidx.appcompat.widget.AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = AppResources.Id.btn_not_now;
            android.widget.TextView btnNotNow = ViewBindings.findChildViewById(rootView, id);
            if (btnNotNow == null) {
                break missingId;
            }

            id = AppResources.Id.btn_update;
            androidx.appcompat.widget.AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = AppResources.Id.content_scroll_view;
            // The same rule holds for the scroll view: any other ScrollView class under this id
            // fails the cast.
            com.oplus.games.core.widget.MaxHeightScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (contentScrollView == null) {
                break missingId;
            }

            id = AppResources.Id.img_icon;
            android.widget.ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = AppResources.Id.txt_dialog_title;
            android.widget.TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtDialogTitle == null) {
                break missingId;
            }

            id = AppResources.Id.txt_title;
            android.widget.TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = AppResources.Id.txt_update_content;
            android.widget.TextView txtUpdateContent = ViewBindings.findChildViewById(rootView, id);
            if (txtUpdateContent == null) {
                break missingId;
            }

            id = AppResources.Id.txt_version;
            android.widget.TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
            if (txtVersion == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws after all nine children are
            // found.
            return new VersionDialogBinding((android.widget.LinearLayout) rootView, btnCancel, btnNotNow, btnUpdate, contentScrollView, imgIcon, txtDialogTitle, txtTitle, txtUpdateContent, txtVersion);
        }
        // getResourceName expands the id left from the failed lookup into its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
