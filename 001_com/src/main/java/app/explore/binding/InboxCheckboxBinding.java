package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.oplus.games.explore.ExploreResources;

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * Holds an inbox row with a checkbox and a ViewStub for the row's content.
 */
public final class InboxCheckboxBinding implements c_2 {
    @m0_2
    private final ConstraintLayout root;

    @m0_2
    public final NearCheckBox itemCheckbox;

    /**
     * Only the stub is bound; a view it inflates later is not reachable through this binding.
     */
    @m0_2
    public final ViewStub itemContentVs;

    private InboxCheckboxBinding(@m0_2 final ConstraintLayout rootView, @m0_2 final NearCheckBox itemCheckbox, @m0_2 final ViewStub itemContentVs) {

        this.root = rootView;
        this.itemCheckbox = itemCheckbox;
        this.itemContentVs = itemContentVs;
    }
    @m0_2
    public static InboxCheckboxBinding bind(@m0_2 final View rootView) {
        int id;
        // Checkbox is looked up before the stub, so if both are absent the error names the
        // checkbox.
        missingId: {
        id = ExploreResources.Id.item_checkbox;
        final NearCheckBox itemCheckboxView = (NearCheckBox) d_2.a(rootView, id);
        if (null == itemCheckboxView) {
            break missingId;
        }

        id = ExploreResources.Id.item_content_vs;
        final ViewStub itemContentVsView = (ViewStub) d_2.a(rootView, id);
        if (null == itemContentVsView) {
            break missingId;
        }

        return new InboxCheckboxBinding((ConstraintLayout) rootView, itemCheckboxView, itemContentVsView);
        }

        // Reached only through a break, with id naming the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @m0_2
    public static InboxCheckboxBinding inflate(@m0_2 final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @m0_2
    public static InboxCheckboxBinding inflateWithParent(@m0_2 final LayoutInflater inflater, @o0_2 final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached; attaching with a null parent would throw.
        final View root = inflater.inflate(ExploreResources.Layout2.exp_tem_inbox_checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
