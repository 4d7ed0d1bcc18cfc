/*
 * Wraps a bottom dialog layout into one holder with a field for each view: a title, a tip, a
 * selection list and two text actions. bind checks the five required children in a fixed order and
 * stops at the first one that is absent. Callers therefore get either a fully populated holder or
 * an exception naming the view that was not found. The two inflate methods differ only in whether
 * a parent supplies layout params and receives the new root.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class CommunityBottomDialogBinding implements ViewBindingHolder {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RecyclerView rvSelectData;

    @NonNull
    public final TextView tvCancle;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    private CommunityBottomDialogBinding(@NonNull final RelativeLayout rootView, @NonNull final RecyclerView rvSelectData, @NonNull final TextView tvCancle, @NonNull final TextView tvSure, @NonNull final TextView tvTip, @NonNull final TextView tvTitle) {

        this.root = rootView;
        this.rvSelectData = rvSelectData;
        this.tvCancle = tvCancle;
        this.tvSure = tvSure;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static CommunityBottomDialogBinding bind(@NonNull final View rootView) {
        int id;
        // Each lookup stores its id before searching, so on a break the id names the failing view.
        // For example, if the list and the cancel text are found but tv_sure is not, the message
        // is built from tv_sure and the last two lookups never run.
        missingId: {
        id = ExploreResources.Id.rv_select_data;
        final RecyclerView rvSelectDataView = (RecyclerView) ViewFinder.findChildView(rootView, id);
        if (null == rvSelectDataView) {
            break missingId;
        }

        id = ExploreResources.Id.tv_cancle;
        final TextView tvCancleView = (TextView) ViewFinder.findChildView(rootView, id);
        if (null == tvCancleView) {
            break missingId;
        }

        id = ExploreResources.Id.tv_sure;
        final TextView tvSureView = (TextView) ViewFinder.findChildView(rootView, id);
        if (null == tvSureView) {
            break missingId;
        }

        id = ExploreResources.Id.tv_tip;
        final TextView tvTipView = (TextView) ViewFinder.findChildView(rootView, id);
        if (null == tvTipView) {
            break missingId;
        }

        id = ExploreResources.Id.tv_title;
        final TextView tvTitleView = (TextView) ViewFinder.findChildView(rootView, id);
        if (null == tvTitleView) {
            break missingId;
        }

        // Reaching this line means all five lookups returned views. The root is cast to
        // RelativeLayout, and any other root type throws ClassCastException.
        return new CommunityBottomDialogBinding((RelativeLayout) rootView, rvSelectDataView, tvCancleView, tvSureView, tvTipView, tvTitleView);
        }

        // getResourceName turns the numeric id into its resource name for the message. A missing
        // view is reported by throwing NullPointerException rather than by returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static CommunityBottomDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CommunityBottomDialogBinding inflateWithParent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(ExploreResources.Layout2.exp_community_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
