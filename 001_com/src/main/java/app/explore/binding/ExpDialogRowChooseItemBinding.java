package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.games.explore.ExploreResources;

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * Binding for one row of the choose dialog; the content field and getRoot return the same
 * LinearLayout.
 */
public final class ExpDialogRowChooseItemBinding implements c_2 {
    /**
     * CheckBox
     */
    @m0_2
    public final CheckBox itemCheckBox;

    /**
     * LinearLayout
     */
    @m0_2
    public final LinearLayout content;

    /**
     * TextView
     */
    @m0_2
    public final TextView itemName;

    @m0_2
    private final LinearLayout root;

    @m0_2
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    private ExpDialogRowChooseItemBinding(@m0_2 LinearLayout rootView,
        @m0_2 CheckBox expDialogCbItemSelect, @m0_2 LinearLayout expDialogLlContent,
        @m0_2 TextView expDialogTvItemName) {
        root = rootView;
        this.itemCheckBox = expDialogCbItemSelect;
        this.content = expDialogLlContent;
        this.itemName = expDialogTvItemName;
    }

    @m0_2
    public static ExpDialogRowChooseItemBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @m0_2
    public static ExpDialogRowChooseItemBinding inflateAttach(@m0_2 LayoutInflater inflater,
        @o0_2 ViewGroup parent, boolean attach) {
        // Inflated detached; when attach is true it is added to parent afterwards, so parent must
        // be non-null in that case.
        View root = inflater.inflate(ExploreResources.Layout2.exp_botton_dialog_row_choose_item, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static ExpDialogRowChooseItemBinding bind(@m0_2 View rootView) {
        // Holds the last ID looked up; the content layout needs no lookup, so it can never be the
        // reported missing view.
        int id;
        id = ExploreResources.Id.exp_dialog_cb_item_select;
        CheckBox expDialogCbItemSelect = (CheckBox) d_2.a(rootView, id);
        if (expDialogCbItemSelect != null) {
            // The content layout is the root view itself
            LinearLayout expDialogLlContent = (LinearLayout) rootView;
            id = ExploreResources.Id.exp_dialog_tv_item_name;
            TextView expDialogTvItemName = (TextView) d_2.a(rootView, id);
            if (expDialogTvItemName != null) {
                // The same LinearLayout is passed both as root and as content.
                return new ExpDialogRowChooseItemBinding(expDialogLlContent, expDialogCbItemSelect, expDialogLlContent, expDialogTvItemName);
            }
        }
        // Reached only when the check box or name text is absent; id then names whichever lookup
        // failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
