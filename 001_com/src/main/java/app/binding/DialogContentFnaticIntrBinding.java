/*
 * Gives typed access to a dialog body: a LinearLayout root holding a Button, a CheckBox, a nested
 * LinearLayout and a TextView. The inflate methods inflate the layout without attaching it and
 * pass it to bind, which may also be called on a view inflated elsewhere. bind resolves every
 * child by id before calling the private constructor, so a built instance has all four references
 * set, and they never change.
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

public final class DialogContentFnaticIntrBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout root;

    @NonNull
    public final android.widget.Button btnDialogOk;

    @NonNull
    public final android.widget.CheckBox cbDontShowAgain;

    @NonNull
    public final android.widget.LinearLayout layoutNetworkEnhancement;

    @NonNull
    public final android.widget.TextView tvNetworkEnhancement;

    /**
     * Only bind calls this, with the root and the four views it has just found, in field order.
     */
    private DialogContentFnaticIntrBinding(@NonNull android.widget.LinearLayout rootView,
            @NonNull android.widget.Button btnDialogOk, @NonNull android.widget.CheckBox cbDontShowAgain,
            @NonNull android.widget.LinearLayout layoutNetworkEnhancement,
            @NonNull android.widget.TextView tvNetworkEnhancement) {
        this.root = rootView;
        this.btnDialogOk = btnDialogOk;
        this.cbDontShowAgain = cbDontShowAgain;
        this.layoutNetworkEnhancement = layoutNetworkEnhancement;
        this.tvNetworkEnhancement = tvNetworkEnhancement;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogContentFnaticIntrBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static DialogContentFnaticIntrBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout parameters without adding the view; the addView
        // below then needs a non-null parent when attachToParent is true.
        final View src = layoutInflater.inflate(AppResources.Layout2.dialog_content_fnatic_intr, parent, false);
        if (attachToParent) {
            parent.addView(src);
        }
        return DialogContentFnaticIntrBinding.bind(src);
    }

    @NonNull
    public static DialogContentFnaticIntrBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // Lookups run btn_dialog_ok, cb_dont_show_again, layout_network_enhancement,
        // tv_network_enhancement; with both the CheckBox and the TextView absent, the exception
        // names only cb_dont_show_again.
        missingId:  {
            id = AppResources.Id.btn_dialog_ok;
            // The generic result is cast on assignment to this typed local, so a view of another
            // class under this id fails with ClassCastException rather than the missing-view
            // message.
            android.widget.Button btnDialogOk = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogOk == null) {
                break missingId;
            }

            id = AppResources.Id.cb_dont_show_again;
            android.widget.CheckBox cbDontShowAgain = ViewBindings.findChildViewById(rootView, id);
            if (cbDontShowAgain == null) {
                break missingId;
            }

            id = AppResources.Id.layout_network_enhancement;
            android.widget.LinearLayout layoutNetworkEnhancement = ViewBindings.findChildViewById(rootView, id);
            if (layoutNetworkEnhancement == null) {
                break missingId;
            }

            id = AppResources.Id.tv_network_enhancement;
            android.widget.TextView tvNetworkEnhancement = ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkEnhancement == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast after all children are found.
            return new DialogContentFnaticIntrBinding((android.widget.LinearLayout) rootView, btnDialogOk, cbDontShowAgain, layoutNetworkEnhancement, tvNetworkEnhancement);
        }
        // The full resource name, not the raw int, ends up in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
