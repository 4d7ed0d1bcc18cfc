/*
 * Binds the dialog_fnatic_intr layout to two required LinearLayout children, btnDialogIntr and
 * btnDialogOk, plus the root. inflate and inflateAndAttach both end in bind. bind finds each child
 * under the given root and throws NullPointerException naming the first missing id, so every
 * returned binding holds non-null views.
 */
package app.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oplus.games.mygames.AppResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * View binding for {@code AppResources.Layout2.dialog_fnatic_intr}
 */
public final class FnaticIntrDialogBinding implements ViewBindingHolder {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout btnDialogIntr;

    @NonNull
    public final LinearLayout btnDialogOk;

    private FnaticIntrDialogBinding(@NonNull LinearLayout root, @NonNull LinearLayout btnDialogIntr,
            @NonNull LinearLayout btnDialogOk) {
        this.root = root;
        this.btnDialogIntr = btnDialogIntr;
        this.btnDialogOk = btnDialogOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FnaticIntrDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FnaticIntrDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when a parent is given, so layout parameters still come
        // from the parent; the add happens only if attachToParent is set, and a true flag with a
        // null parent fails at addView.
        View view = inflater.inflate(AppResources.Layout2.dialog_fnatic_intr, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FnaticIntrDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order decides which id is reported. If both buttons are absent,
            // btn_dialog_intr is named, because the break happens on the first null.
            id = AppResources.Id.btn_dialog_intr;
            LinearLayout btnDialogIntr = ViewFinder.findChildView(rootView, AppResources.Id.btn_dialog_intr);
            if (btnDialogIntr == null) {
                break missingId;
            }

            id = AppResources.Id.btn_dialog_ok;
            LinearLayout btnDialogOk = ViewFinder.findChildView(rootView, AppResources.Id.btn_dialog_ok);
            if (btnDialogOk == null) {
                break missingId;
            }

            return new FnaticIntrDialogBinding((LinearLayout) rootView, btnDialogIntr, btnDialogOk);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
