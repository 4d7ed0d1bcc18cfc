/*
 * Binds the exp_botton_dialog_row_choose_item layout to a holder with a check box and a name
 * label, and its root LinearLayout doubles as the content field. inflate goes through
 * inflateAttach to bind, which looks up the two children and throws a NullPointerException naming
 * the first one it cannot find.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class ExpDialogRowChooseItemBinding implements ViewBindingHolder {
    /**
     * CheckBox
     */
    @NonNull
    public final CheckBox itemCheckBox;

    /**
     * LinearLayout
     */
    @NonNull
    public final LinearLayout content;

    /**
     * TextView
     */
    @NonNull
    public final TextView itemName;

    @NonNull
    private final LinearLayout root;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * bind passes the same view as both rootView and expDialogLlContent, so root and content refer
     * to one LinearLayout.
     */
    private ExpDialogRowChooseItemBinding(@NonNull LinearLayout rootView,
        @NonNull CheckBox expDialogCbItemSelect, @NonNull LinearLayout expDialogLlContent,
        @NonNull TextView expDialogTvItemName) {
        root = rootView;
        this.itemCheckBox = expDialogCbItemSelect;
        this.content = expDialogLlContent;
        this.itemName = expDialogTvItemName;
    }

    @NonNull
    public static ExpDialogRowChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static ExpDialogRowChooseItemBinding inflateAttach(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attach) {
        // parent only supplies layout params here. Attachment, when requested, happens on the next
        // lines and needs a non-null parent.
        View root = inflater.inflate(ExploreResources.Layout2.exp_botton_dialog_row_choose_item, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpDialogRowChooseItemBinding bind(@NonNull View rootView) {
        // Keeps the ID of the latest lookup. If the name label is missing, id has already moved on
        // from the check box, so the error names the label.
        int id;
        id = ExploreResources.Id.exp_dialog_cb_item_select;
        CheckBox expDialogCbItemSelect = (CheckBox) ViewFinder.findChildView(rootView, id);
        if (expDialogCbItemSelect != null) {
            // The content layout is the root view itself
            LinearLayout expDialogLlContent = (LinearLayout) rootView;
            id = ExploreResources.Id.exp_dialog_tv_item_name;
            TextView expDialogTvItemName = (TextView) ViewFinder.findChildView(rootView, id);
            if (expDialogTvItemName != null) {
                // The cast to LinearLayout runs before the name lookup, so a root of the wrong
                // type fails even when the label exists.
                return new ExpDialogRowChooseItemBinding(expDialogLlContent, expDialogCbItemSelect, expDialogLlContent, expDialogTvItemName);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
