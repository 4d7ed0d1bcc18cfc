/*
 * Binds an inbox row layout that pairs a checkbox with a ViewStub for the row's content under a
 * ConstraintLayout root. bind resolves the checkbox and then the stub. It returns a holder only
 * when both exist, and otherwise throws with the name of the first absent id. The inflate methods
 * create the row from its layout and then defer to bind.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class InboxCheckboxBinding implements ViewBindingHolder {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final NearCheckBox itemCheckbox;

    /**
     * The content is held as a ViewStub. The ViewStub API inflates the content later and removes
     * the stub from the hierarchy, but this field keeps pointing at the stub, not at the inflated
     * content.
     */
    @NonNull
    public final ViewStub itemContentVs;

    private InboxCheckboxBinding(@NonNull final ConstraintLayout rootView, @NonNull final NearCheckBox itemCheckbox, @NonNull final ViewStub itemContentVs) {

        this.root = rootView;
        this.itemCheckbox = itemCheckbox;
        this.itemContentVs = itemContentVs;
    }
    @NonNull
    public static InboxCheckboxBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
        // Lookup order means a missing checkbox is the one reported, even when the stub is missing
        // too.
        id = ExploreResources.Id.item_checkbox;
        final NearCheckBox itemCheckboxView = (NearCheckBox) ViewFinder.findChildView(rootView, id);
        if (null == itemCheckboxView) {
            break missingId;
        }

        id = ExploreResources.Id.item_content_vs;
        final ViewStub itemContentVsView = (ViewStub) ViewFinder.findChildView(rootView, id);
        if (null == itemContentVsView) {
            break missingId;
        }

        // Both children were found, so the root is cast to ConstraintLayout; a root of another
        // type throws ClassCastException here.
        return new InboxCheckboxBinding((ConstraintLayout) rootView, itemCheckboxView, itemContentVsView);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static InboxCheckboxBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static InboxCheckboxBinding inflateWithParent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the row root, so bind
        // searches the row itself rather than the parent.
        final View root = inflater.inflate(ExploreResources.Layout2.exp_tem_inbox_checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
