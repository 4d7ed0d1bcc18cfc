package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.explore.ExploreResources;

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * Holds the community bottom dialog views: a selection list, a title, a tip and two text buttons.
 */
public final class CommunityBottomDialogBinding implements c_2 {
    @m0_2
    private final RelativeLayout root;

    @m0_2
    public final RecyclerView rvSelectData;

    /**
     * The field name follows the layout id tv_cancle as it stands, so renaming one requires
     * renaming the other.
     */
    @m0_2
    public final TextView tvCancle;

    @m0_2
    public final TextView tvSure;

    @m0_2
    public final TextView tvTip;

    @m0_2
    public final TextView tvTitle;

    private CommunityBottomDialogBinding(@m0_2 final RelativeLayout rootView, @m0_2 final RecyclerView rvSelectData, @m0_2 final TextView tvCancle, @m0_2 final TextView tvSure, @m0_2 final TextView tvTip, @m0_2 final TextView tvTitle) {

        this.root = rootView;
        this.rvSelectData = rvSelectData;
        this.tvCancle = tvCancle;
        this.tvSure = tvSure;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }
    @m0_2
    public static CommunityBottomDialogBinding bind(@m0_2 final View rootView) {
        int id;
        // Lookups run in field order and stop at the first absent view, so the error always names
        // the earliest missing id.
        missingId: {
        id = ExploreResources.Id.rv_select_data;
        final RecyclerView rvSelectDataView = (RecyclerView) d_2.a(rootView, id);
        if (null == rvSelectDataView) {
            break missingId;
        }

        id = ExploreResources.Id.tv_cancle;
        final TextView tvCancleView = (TextView) d_2.a(rootView, id);
        if (null == tvCancleView) {
            break missingId;
        }

        id = ExploreResources.Id.tv_sure;
        final TextView tvSureView = (TextView) d_2.a(rootView, id);
        if (null == tvSureView) {
            break missingId;
        }

        id = ExploreResources.Id.tv_tip;
        final TextView tvTipView = (TextView) d_2.a(rootView, id);
        if (null == tvTipView) {
            break missingId;
        }

        id = ExploreResources.Id.tv_title;
        final TextView tvTitleView = (TextView) d_2.a(rootView, id);
        if (null == tvTitleView) {
            break missingId;
        }

        // The root is cast unchecked; a layout whose root is not a RelativeLayout throws
        // ClassCastException here.
        return new CommunityBottomDialogBinding((RelativeLayout) rootView, rvSelectDataView, tvCancleView, tvSureView, tvTipView, tvTitleView);
        }

        // Only reached by a break, never after a successful bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @m0_2
    public static CommunityBottomDialogBinding inflate(@m0_2 final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @m0_2
    public static CommunityBottomDialogBinding inflateWithParent(@m0_2 final LayoutInflater inflater, @o0_2 final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached so the dialog or caller chooses where it goes; attaching needs a
        // non-null parent.
        final View root = inflater.inflate(ExploreResources.Layout2.exp_community_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
