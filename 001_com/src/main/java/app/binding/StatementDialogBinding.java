/*
 * Binds the dialog_statement layout, whose LinearLayout root doubles as layoutStatement, and one
 * required TextView, statementContent. bind casts the root, then looks up statementContent and
 * throws NullPointerException with its resource name if it is absent. inflate and inflateAndAttach
 * feed the freshly inflated root into bind.
 */
package app.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.games.mygames.AppResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * View binding for {@code AppResources.Layout2.dialog_statement}
 */
public final class StatementDialogBinding implements ViewBindingHolder {
    @NonNull
    private final LinearLayout root;

    /**
     * Always the same object as root, since bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayout layoutStatement;

    @NonNull
    public final TextView statementContent;

    private StatementDialogBinding(@NonNull LinearLayout root, @NonNull LinearLayout layoutStatement,
            @NonNull TextView statementContent) {
        this.root = root;
        this.layoutStatement = layoutStatement;
        this.statementContent = statementContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static StatementDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static StatementDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only when attachToParent is true, so parent must be non-null
        // in that case.
        View view = inflater.inflate(AppResources.Layout2.dialog_statement, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static StatementDialogBinding bind(@NonNull View rootView) {
        // The cast happens before the lookup, so a root of another type fails with
        // ClassCastException even when statementContent exists.
        LinearLayout layoutStatement = (LinearLayout) rootView;

        int id = AppResources.Id.statement_content;
        TextView statementContent = ViewFinder.findChildView(rootView, AppResources.Id.statement_content);
        if (statementContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // layoutStatement is passed twice: once as root and once as the public field.
        return new StatementDialogBinding(layoutStatement, layoutStatement, statementContent);
    }
}
