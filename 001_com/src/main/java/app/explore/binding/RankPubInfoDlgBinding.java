/*
 * Gives typed access to the rank_pub_info_dlg_layout tree. inflate and inflateWithParent inflate
 * the ConstraintLayout root and call bind. bind requires tv_cancel, tv_confirm and tv_title,
 * checked in that order, and throws a NullPointerException naming the first one that is absent.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class RankPubInfoDlgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; only bind constructs it, after all three lookups returned non-null.
     */
    private RankPubInfoDlgBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankPubInfoDlgBinding inflate(@NonNull LayoutInflater inflater) {
        return RankPubInfoDlgBinding.inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RankPubInfoDlgBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attachment is done by hand below and needs a
        // non-null parent when requested.
        View root = inflater.inflate(ExploreResources.Layout2.rank_pub_info_dlg_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RankPubInfoDlgBinding.bind(root);
    }

    @NonNull
    public static RankPubInfoDlgBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup for the error message.
        int viewId;
        viewId = ExploreResources.Id.tv_cancel;
        TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (tvCancel != null) {
            viewId = ExploreResources.Id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (tvConfirm != null) {
                viewId = ExploreResources.Id.tv_title;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                if (tvTitle != null) {
                    // The root cast happens after the lookups, so a missing id is reported ahead
                    // of a wrong root type.
                    return new RankPubInfoDlgBinding((ConstraintLayout) rootView, tvCancel, tvConfirm,
                            tvTitle);
                }
            }
        }
        // Example: with tv_cancel and tv_confirm present but tv_title missing, viewId is tv_title
        // and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
