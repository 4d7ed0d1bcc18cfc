/*
 * Binds the exp_edit_info_activity layout to nine typed views under a ConstraintLayout root: one
 * EditText, four ImageViews and four TextViews. inflate creates the layout and hands the root to
 * bind, which looks each view up by id in a fixed order. bind returns a binding only when all nine
 * exist; otherwise it throws, naming the first missing id.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** EditInfoActivity 视图绑定。 */
public final class EditInfoActivityBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final EditText etAboutYourself;
    @NonNull public final ImageView ivCustomizeSkin;
    @NonNull public final ImageView ivUcEdit;
    @NonNull public final ImageView ivUcEditClose;
    @NonNull public final ImageView ivUcEditDone;
    @NonNull public final TextView tvAboutYourself;
    @NonNull public final TextView tvCustomizeSkin;
    @NonNull public final TextView tvLengthCount;
    @NonNull public final TextView tvLengthMax;

    /**
     * Private; instances come only from bind, after each of the nine lookups has returned a view.
     */
    private EditInfoActivityBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull EditText etAboutYourself,
                                    @NonNull ImageView ivCustomizeSkin,
                                    @NonNull ImageView ivUcEdit,
                                    @NonNull ImageView ivUcEditClose,
                                    @NonNull ImageView ivUcEditDone,
                                    @NonNull TextView tvAboutYourself,
                                    @NonNull TextView tvCustomizeSkin,
                                    @NonNull TextView tvLengthCount,
                                    @NonNull TextView tvLengthMax) {
        this.rootView = rootView;
        this.etAboutYourself = etAboutYourself;
        this.ivCustomizeSkin = ivCustomizeSkin;
        this.ivUcEdit = ivUcEdit;
        this.ivUcEditClose = ivUcEditClose;
        this.ivUcEditDone = ivUcEditDone;
        this.tvAboutYourself = tvAboutYourself;
        this.tvCustomizeSkin = tvCustomizeSkin;
        this.tvLengthCount = tvLengthCount;
        this.tvLengthMax = tvLengthMax;
    }

    /**
     * Returned with the ConstraintLayout type rather than View, so callers need no cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditInfoActivityBinding bind(@NonNull View view) {
        // Lookups are nested, so each runs only after the previous view was found. The order is
        // et_about_yourself, iv_customize_skin, iv_uc_edit, iv_uc_edit_close, iv_uc_edit_done,
        // then the four text views, and it decides which id the error names when several are
        // missing.
        int id = R.id.et_about_yourself;
        EditText etAboutYourself = ViewBindings.findChildViewById(view, id);
        if (etAboutYourself != null) {
            id = R.id.iv_customize_skin;
            ImageView ivCustomizeSkin = ViewBindings.findChildViewById(view, id);
            if (ivCustomizeSkin != null) {
                id = R.id.iv_uc_edit;
                ImageView ivUcEdit = ViewBindings.findChildViewById(view, id);
                if (ivUcEdit != null) {
                    id = R.id.iv_uc_edit_close;
                    ImageView ivUcEditClose = ViewBindings.findChildViewById(view, id);
                    if (ivUcEditClose != null) {
                        id = R.id.iv_uc_edit_done;
                        ImageView ivUcEditDone = ViewBindings.findChildViewById(view, id);
                        if (ivUcEditDone != null) {
                            id = R.id.tv_about_yourself;
                            TextView tvAboutYourself = ViewBindings.findChildViewById(view, id);
                            if (tvAboutYourself != null) {
                                id = R.id.tv_customize_skin;
                                TextView tvCustomizeSkin = ViewBindings.findChildViewById(view, id);
                                if (tvCustomizeSkin != null) {
                                    id = R.id.tv_length_count;
                                    TextView tvLengthCount = ViewBindings.findChildViewById(view, id);
                                    if (tvLengthCount != null) {
                                        id = R.id.tv_length_max;
                                        TextView tvLengthMax = ViewBindings.findChildViewById(view, id);
                                        if (tvLengthMax != null) {
                                            // The cast assumes the inflated root is a
                                            // ConstraintLayout; with any other root type this line
                                            // throws ClassCastException even though all nine
                                            // children were found.
                                            return new EditInfoActivityBinding((ConstraintLayout) view,
                                                    etAboutYourself, ivCustomizeSkin, ivUcEdit, ivUcEditClose, ivUcEditDone,
                                                    tvAboutYourself, tvCustomizeSkin, tvLengthCount, tvLengthMax);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. Example: if iv_uc_edit_close and tv_length_max are both
        // missing, id was last set to R.id.iv_uc_edit_close, so only that name appears in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static EditInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout attributes get no container to build
        // layout params from, and the result is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent, if given, supplies layout params, but false keeps the inflater from
        // attaching and from returning the parent instead of the new root. Attaching afterwards
        // lets bind run on the inflated view, and attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.exp_edit_info_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
