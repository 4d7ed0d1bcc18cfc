/*
 * Gives typed access to a dialog layout held in a NestedScrollView: two ConstraintLayout groups,
 * five ImageViews and nine TextViews. inflate and inflateWithParent inflate the layout and pass it
 * to bind, which may also wrap a view inflated elsewhere. bind resolves the sixteen children one
 * id at a time and only then calls the private constructor, so every field of a returned binding
 * is non-null and fixed for the life of the instance. If any lookup fails, no binding is made and
 * a NullPointerException names the first missing id.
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

public final class UsagePermitDlgBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, which returns it as a NestedScrollView
     * rather than a plain View.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView root;

    /**
     * bind looks up group_one and group_two first; it does not check which views sit inside them.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout groupOne;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout groupTwo;

    /**
     * The five image fields are found under separate ids, and each view must be an ImageView or a
     * subclass to pass its assignment in bind.
     */
    @NonNull
    public final android.widget.ImageView imgBackStepOne;

    @NonNull
    public final android.widget.ImageView imgIconStepOne;

    @NonNull
    public final android.widget.ImageView imgIconStepTwo;

    @NonNull
    public final android.widget.ImageView imgStepOne;

    @NonNull
    public final android.widget.ImageView imgStepTwo;

    /**
     * The nine text fields follow the images in bind, in the same order as declared here.
     */
    @NonNull
    public final android.widget.TextView tvCancel;

    @NonNull
    public final android.widget.TextView tvDesc;

    @NonNull
    public final android.widget.TextView tvEnable;

    @NonNull
    public final android.widget.TextView tvStepTwoPermit;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvTitleDeny;

    @NonNull
    public final android.widget.TextView tvTitleGuideTwo;

    @NonNull
    public final android.widget.TextView tvTitleOne;

    @NonNull
    public final android.widget.TextView tvTitleTwo;

    /**
     * Parameters mirror the field order and the argument list at the end of bind; with many
     * adjacent TextView parameters the compiler cannot catch two swapped arguments, so both lists
     * must change together.
     */
    private UsagePermitDlgBinding(@NonNull androidx.core.widget.NestedScrollView rootView,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout groupOne,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout groupTwo,
            @NonNull android.widget.ImageView imgBackStepOne, @NonNull android.widget.ImageView imgIconStepOne,
            @NonNull android.widget.ImageView imgIconStepTwo, @NonNull android.widget.ImageView imgStepOne,
            @NonNull android.widget.ImageView imgStepTwo, @NonNull android.widget.TextView tvCancel,
            @NonNull android.widget.TextView tvDesc, @NonNull android.widget.TextView tvEnable,
            @NonNull android.widget.TextView tvStepTwoPermit, @NonNull android.widget.TextView tvTitle,
            @NonNull android.widget.TextView tvTitleDeny, @NonNull android.widget.TextView tvTitleGuideTwo,
            @NonNull android.widget.TextView tvTitleOne, @NonNull android.widget.TextView tvTitleTwo) {
        this.root = rootView;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.imgBackStepOne = imgBackStepOne;
        this.imgIconStepOne = imgIconStepOne;
        this.imgIconStepTwo = imgIconStepTwo;
        this.imgStepOne = imgStepOne;
        this.imgStepTwo = imgStepTwo;
        this.tvCancel = tvCancel;
        this.tvDesc = tvDesc;
        this.tvEnable = tvEnable;
        this.tvStepTwoPermit = tvStepTwoPermit;
        this.tvTitle = tvTitle;
        this.tvTitleDeny = tvTitleDeny;
        this.tvTitleGuideTwo = tvTitleGuideTwo;
        this.tvTitleOne = tvTitleOne;
        this.tvTitleTwo = tvTitleTwo;
    }

    /**
     * Returns the same NestedScrollView that bind received, typed narrower than the View the
     * interface declares.
     */
    @Override
    @NonNull
    public androidx.core.widget.NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static UsagePermitDlgBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent the root gets no layout parameters from a container, and nothing is
        // attached.
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static UsagePermitDlgBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout parameters; with attachToParent true the addView below
        // attaches the view and needs a non-null parent.
        final View src = layoutInflater.inflate(AppResources.Layout2.useage_permit_dlg_layout, parent, false);
        if (attachToParent) {
            parent.addView(src);
        }
        return UsagePermitDlgBinding.bind(src);
    }

    @NonNull
    public static UsagePermitDlgBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // Sixteen lookups run in declaration order, group_one through tv_title_two; when several
        // views are absent only the earliest is reported, so img_step_one is named over tv_cancel
        // if both are missing.
        missingId:  {
            id = AppResources.Id.group_one;
            // findChildViewById is generic, so the assignment to a ConstraintLayout local casts; a
            // view of another class here throws ClassCastException, not the missing-view error.
            androidx.constraintlayout.widget.ConstraintLayout groupOne = ViewBindings.findChildViewById(rootView, id);
            if (groupOne == null) {
                break missingId;
            }

            id = AppResources.Id.group_two;
            androidx.constraintlayout.widget.ConstraintLayout groupTwo = ViewBindings.findChildViewById(rootView, id);
            if (groupTwo == null) {
                break missingId;
            }

            id = AppResources.Id.img_back_step_one;
            android.widget.ImageView imgBackStepOne = ViewBindings.findChildViewById(rootView, id);
            if (imgBackStepOne == null) {
                break missingId;
            }

            id = AppResources.Id.img_icon_step_one;
            android.widget.ImageView imgIconStepOne = ViewBindings.findChildViewById(rootView, id);
            if (imgIconStepOne == null) {
                break missingId;
            }

            id = AppResources.Id.img_icon_step_two;
            android.widget.ImageView imgIconStepTwo = ViewBindings.findChildViewById(rootView, id);
            if (imgIconStepTwo == null) {
                break missingId;
            }

            id = AppResources.Id.img_step_one;
            android.widget.ImageView imgStepOne = ViewBindings.findChildViewById(rootView, id);
            if (imgStepOne == null) {
                break missingId;
            }

            id = AppResources.Id.img_step_two;
            android.widget.ImageView imgStepTwo = ViewBindings.findChildViewById(rootView, id);
            if (imgStepTwo == null) {
                break missingId;
            }

            // Text lookups start here, after all five images have been found.
            id = AppResources.Id.tv_cancel;
            android.widget.TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = AppResources.Id.tv_desc;
            android.widget.TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = AppResources.Id.tv_enable;
            android.widget.TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
            if (tvEnable == null) {
                break missingId;
            }

            id = AppResources.Id.tv_step_two_permit;
            android.widget.TextView tvStepTwoPermit = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTwoPermit == null) {
                break missingId;
            }

            // tv_title, tv_title_deny, tv_title_guide_two, tv_title_one and tv_title_two are five
            // distinct ids, each needing its own view in the layout.
            id = AppResources.Id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = AppResources.Id.tv_title_deny;
            android.widget.TextView tvTitleDeny = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDeny == null) {
                break missingId;
            }

            id = AppResources.Id.tv_title_guide_two;
            android.widget.TextView tvTitleGuideTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleGuideTwo == null) {
                break missingId;
            }

            id = AppResources.Id.tv_title_one;
            android.widget.TextView tvTitleOne = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleOne == null) {
                break missingId;
            }

            id = AppResources.Id.tv_title_two;
            android.widget.TextView tvTitleTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTwo == null) {
                break missingId;
            }

            // Runs only when all sixteen lookups succeeded; the root cast fails with
            // ClassCastException if the layout's root is not a NestedScrollView.
            return new UsagePermitDlgBinding((androidx.core.widget.NestedScrollView) rootView, groupOne, groupTwo, imgBackStepOne, imgIconStepOne, imgIconStepTwo, imgStepOne, imgStepTwo, tvCancel, tvDesc, tvEnable, tvStepTwoPermit, tvTitle, tvTitleDeny, tvTitleGuideTwo, tvTitleOne, tvTitleTwo);
        }
        // id still holds the failing lookup's id here, and getResourceName expands it to
        // package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
