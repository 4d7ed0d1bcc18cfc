package app.binding;

import a.m0_2;
import a.o0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.games.mygames.AppResources;

import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * View binding for {@code AppResources.Layout2.dialog_statement}
 */
public final class StatementDialogBinding implements c_2 {
    @m0_2
    private final LinearLayout root;

    @m0_2
    public final LinearLayout layoutStatement;

    @m0_2
    public final TextView statementContent;

    private StatementDialogBinding(@m0_2 LinearLayout root, @m0_2 LinearLayout layoutStatement,
            @m0_2 TextView statementContent) {
        this.root = root;
        this.layoutStatement = layoutStatement;
        this.statementContent = statementContent;
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return root;
    }

    @m0_2
    public static StatementDialogBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @m0_2
    public static StatementDialogBinding inflateAndAttach(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; attaching is left to the addView call below.
        View view = inflater.inflate(AppResources.Layout2.dialog_statement, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @m0_2
    public static StatementDialogBinding bind(@m0_2 View rootView) {
        // layoutStatement is the root itself, so the cast happens before any lookup and a wrong
        // root type fails first, with ClassCastException.
        LinearLayout layoutStatement = (LinearLayout) rootView;

        int id = AppResources.Id.statement_content;
        TextView statementContent = d_2.a(rootView, AppResources.Id.statement_content);
        if (statementContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The same root object is passed twice, as root and as layoutStatement, so both fields
        // refer to one view.
        return new StatementDialogBinding(layoutStatement, layoutStatement, statementContent);
    }
}
