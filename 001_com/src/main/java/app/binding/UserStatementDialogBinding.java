package app.binding;

import a.m0_2;
import a.o0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.nearx.uikit.widget.NearButton;
import com.oplus.games.mygames.AppResources;

import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * View binding for {@code AppResources.Layout2.dialog_user_statement}
 */
public final class UserStatementDialogBinding implements c_2 {
    @m0_2
    private final LinearLayout root;

    @m0_2
    public final NearButton btnUserAgree;

    @m0_2
    public final TextView btnUserCancle;

    @m0_2
    public final LinearLayout llStatementDialogRoot;

    @m0_2
    public final TextView txtStatementDialogTitle;

    @m0_2
    public final TextView txtUserContent;

    private UserStatementDialogBinding(@m0_2 LinearLayout root, @m0_2 NearButton btnUserAgree,
            @m0_2 TextView btnUserCancle, @m0_2 LinearLayout llStatementDialogRoot,
            @m0_2 TextView txtStatementDialogTitle, @m0_2 TextView txtUserContent) {
        this.root = root;
        this.btnUserAgree = btnUserAgree;
        this.btnUserCancle = btnUserCancle;
        this.llStatementDialogRoot = llStatementDialogRoot;
        this.txtStatementDialogTitle = txtStatementDialogTitle;
        this.txtUserContent = txtUserContent;
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return root;
    }

    @m0_2
    public static UserStatementDialogBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @m0_2
    public static UserStatementDialogBinding inflateAndAttach(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, so the parent only supplies layout params.
        View view = inflater.inflate(AppResources.Layout2.dialog_user_statement, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(view);
        }
        return bind(view);
    }

    @m0_2
    public static UserStatementDialogBinding bind(@m0_2 View rootView) {
        int id;
        missingId: {
            // Children are checked in order: btn_user_agree, btn_user_cancle, then the two text
            // views. Only the first one missing is reported.
            id = AppResources.Id.btn_user_agree;
            NearButton btnUserAgree = d_2.a(rootView, AppResources.Id.btn_user_agree);
            if (btnUserAgree == null) {
                break missingId;
            }

            id = AppResources.Id.btn_user_cancle;
            // btnUserCancle is looked up as a TextView, not as a NearButton.
            TextView btnUserCancle = d_2.a(rootView, AppResources.Id.btn_user_cancle);
            if (btnUserCancle == null) {
                break missingId;
            }

            // llStatementDialogRoot is the root itself, so it needs no id lookup and cannot be
            // reported missing. It is cast before the later lookups, so a root that is not a
            // LinearLayout throws ClassCastException even if a text view is also missing.
            LinearLayout llStatementDialogRoot = (LinearLayout) rootView;

            id = AppResources.Id.txt_statement_dialog_title;
            TextView txtStatementDialogTitle = d_2.a(rootView, AppResources.Id.txt_statement_dialog_title);
            if (txtStatementDialogTitle == null) {
                break missingId;
            }

            id = AppResources.Id.txt_user_content;
            TextView txtUserContent = d_2.a(rootView, AppResources.Id.txt_user_content);
            if (txtUserContent == null) {
                break missingId;
            }

            // root and llStatementDialogRoot hold the same view object.
            return new UserStatementDialogBinding((LinearLayout) rootView, btnUserAgree, btnUserCancle,
                    llStatementDialogRoot, txtStatementDialogTitle, txtUserContent);
        }
        // id still holds the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
