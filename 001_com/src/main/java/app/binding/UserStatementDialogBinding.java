/*
 * Binds the dialog_user_statement layout to a NearButton, a TextView for btnUserCancle, title and
 * content TextViews, and llStatementDialogRoot, which is the LinearLayout root itself. bind looks
 * up four ids in order and throws NullPointerException on the first one missing. inflate and
 * inflateAndAttach inflate the layout and route its root through bind, so every binding returned
 * has all fields set.
 */
package app.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.nearx.uikit.widget.NearButton;
import com.oplus.games.mygames.AppResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * View binding for {@code AppResources.Layout2.dialog_user_statement}
 */
public final class UserStatementDialogBinding implements ViewBindingHolder {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final NearButton btnUserAgree;

    /**
     * Typed as TextView, not NearButton, so only TextView methods are available on it without a
     * cast.
     */
    @NonNull
    public final TextView btnUserCancle;

    /**
     * Set from the root view rather than found by id, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout llStatementDialogRoot;

    @NonNull
    public final TextView txtStatementDialogTitle;

    @NonNull
    public final TextView txtUserContent;

    /**
     * Private so that instances come only from bind, once every lookup has succeeded.
     */
    private UserStatementDialogBinding(@NonNull LinearLayout root, @NonNull NearButton btnUserAgree,
            @NonNull TextView btnUserCancle, @NonNull LinearLayout llStatementDialogRoot,
            @NonNull TextView txtStatementDialogTitle, @NonNull TextView txtUserContent) {
        this.root = root;
        this.btnUserAgree = btnUserAgree;
        this.btnUserCancle = btnUserCancle;
        this.llStatementDialogRoot = llStatementDialogRoot;
        this.txtStatementDialogTitle = txtStatementDialogTitle;
        this.txtUserContent = txtUserContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserStatementDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static UserStatementDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view only when attachToParent is true; in that
        // case parent must be non-null.
        View view = inflater.inflate(AppResources.Layout2.dialog_user_statement, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static UserStatementDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.Id.btn_user_agree;
            NearButton btnUserAgree = ViewFinder.findChildView(rootView, AppResources.Id.btn_user_agree);
            if (btnUserAgree == null) {
                break missingId;
            }

            id = AppResources.Id.btn_user_cancle;
            TextView btnUserCancle = ViewFinder.findChildView(rootView, AppResources.Id.btn_user_cancle);
            if (btnUserCancle == null) {
                break missingId;
            }

            // No id assignment here because no lookup happens. The root cast fails with
            // ClassCastException if the root is not a LinearLayout, after both button lookups have
            // succeeded.
            LinearLayout llStatementDialogRoot = (LinearLayout) rootView;

            // id moves straight from btn_user_cancle to txt_statement_dialog_title. A miss here
            // reports txt_statement_dialog_title, because it was stored just before the lookup.
            id = AppResources.Id.txt_statement_dialog_title;
            TextView txtStatementDialogTitle = ViewFinder.findChildView(rootView, AppResources.Id.txt_statement_dialog_title);
            if (txtStatementDialogTitle == null) {
                break missingId;
            }

            id = AppResources.Id.txt_user_content;
            TextView txtUserContent = ViewFinder.findChildView(rootView, AppResources.Id.txt_user_content);
            if (txtUserContent == null) {
                break missingId;
            }

            // The root is cast a second time and passed both as root and as llStatementDialogRoot.
            return new UserStatementDialogBinding((LinearLayout) rootView, btnUserAgree, btnUserCancle,
                    llStatementDialogRoot, txtStatementDialogTitle, txtUserContent);
        }
        // Reached only through a break, with id naming the first lookup in order that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
