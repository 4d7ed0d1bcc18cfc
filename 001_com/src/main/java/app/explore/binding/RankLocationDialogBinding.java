/*
 * Binds six child views of rank_location_dlg_layout and its ConstraintLayout root to typed fields.
 * inflate and inflateWithParent both inflate the layout and delegate to bind. bind resolves the
 * children by ID and throws a NullPointerException naming the first one not found.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.R;

public final class RankLocationDialogBinding implements ViewBinding {
    @NonNull
    public final ImageView imgLoc;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after every view has been found, so no field is ever null.
     */
    private RankLocationDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLoc, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.imgLoc = imgLoc;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Same as inflateWithParent with no parent and no attaching.
     */
    @NonNull
    public static RankLocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RankLocationDialogBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches on its own; attaching is done below so that bind receives
        // the inflated root, not the parent.
        View root2 = inflater.inflate(R.layout.rank_location_dlg_layout, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    /**
     * Lookups run in the order img_loc, tv_cancel, tv_confirm, tv_content, tv_sub_title, tv_title.
     * If tv_content is absent, the nesting stops there and the message names tv_content.
     */
    @NonNull
    public static RankLocationDialogBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so it names the missing one on failure
        int id = R.id.img_loc;
        ImageView imgLoc = ViewBindings.findChildViewById(rootView, id);
        if (imgLoc != null) {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel != null) {
                id = R.id.tv_confirm;
                TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
                if (tvConfirm != null) {
                    id = R.id.tv_content;
                    TextView tvContent = ViewBindings.findChildViewById(rootView, id);
                    if (tvContent != null) {
                        id = R.id.tv_sub_title;
                        TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvSubTitle != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                // Casting rootView throws ClassCastException when the layout root
                                // is another view type.
                                return new RankLocationDialogBinding((ConstraintLayout) rootView, imgLoc, tvCancel, tvConfirm, tvContent, tvSubTitle, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the ID that failed, taken from the last value stored in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
