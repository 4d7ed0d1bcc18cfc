package app.binding;

import a.m0_2;
import a.o0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oplus.games.mygames.AppResources;

import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * View binding for {@code AppResources.Layout2.dialog_fnatic_intr}
 */
public final class FnaticIntrDialogBinding implements c_2 {
    @m0_2
    private final LinearLayout root;

    @m0_2
    public final LinearLayout btnDialogIntr;

    @m0_2
    public final LinearLayout btnDialogOk;

    private FnaticIntrDialogBinding(@m0_2 LinearLayout root, @m0_2 LinearLayout btnDialogIntr,
            @m0_2 LinearLayout btnDialogOk) {
        this.root = root;
        this.btnDialogIntr = btnDialogIntr;
        this.btnDialogOk = btnDialogOk;
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return root;
    }

    @m0_2
    public static FnaticIntrDialogBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @m0_2
    public static FnaticIntrDialogBinding inflateAndAttach(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that addView below is the only place the view is attached.
        View view = inflater.inflate(AppResources.Layout2.dialog_fnatic_intr, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null.
            parent.addView(view);
        }
        return bind(view);
    }

    @m0_2
    public static FnaticIntrDialogBinding bind(@m0_2 View rootView) {
        int id;
        // Lookups stop at the first missing view, so when both are absent only btn_dialog_intr is
        // reported.
        missingId: {
            id = AppResources.Id.btn_dialog_intr;
            LinearLayout btnDialogIntr = d_2.a(rootView, AppResources.Id.btn_dialog_intr);
            if (btnDialogIntr == null) {
                break missingId;
            }

            id = AppResources.Id.btn_dialog_ok;
            LinearLayout btnDialogOk = d_2.a(rootView, AppResources.Id.btn_dialog_ok);
            if (btnDialogOk == null) {
                break missingId;
            }

            // Both buttons are LinearLayouts, and the root must also be a LinearLayout or the cast
            // throws.
            return new FnaticIntrDialogBinding((LinearLayout) rootView, btnDialogIntr, btnDialogOk);
        }
        // id still holds the id that failed, because it is set before each lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
