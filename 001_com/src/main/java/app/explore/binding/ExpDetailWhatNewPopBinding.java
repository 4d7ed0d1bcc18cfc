/*
 * Binds the exp_detail_what_new_pop_layout tree, whose root is a LinearLayout, to seven typed view
 * fields. inflate delegates to inflateWithParent with no parent. inflateWithParent inflates the
 * tree unattached, optionally adds the root to the parent, and passes it to bind. bind resolves
 * the seven ids one after another, each nested inside the success of the one before, and only the
 * innermost step constructs the holder. Any missing id falls out of the nesting to a single
 * failure path that names the id last tried.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class ExpDetailWhatNewPopBinding implements ViewBinding {
    /**
     * The inflated root itself, exposed through getRoot. The container field below is found by id
     * and is not taken from this root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    /**
     * Typed as plain View, so bind accepts any view class under head_bg_layout.
     */
    @NonNull
    public final View headBgLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvAboutNewTitle;

    @NonNull
    public final TextView txtAboutValue;

    @NonNull
    public final TextView txtPopCancel;

    @NonNull
    public final TextView txtWhatNewValue;

    /**
     * Private: instances come only from bind, which has already checked every argument for null.
     */
    private ExpDetailWhatNewPopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull View headBgLayout, @NonNull ScrollView scrollView,
            @NonNull TextView tvAboutNewTitle, @NonNull TextView txtAboutValue,
            @NonNull TextView txtPopCancel, @NonNull TextView txtWhatNewValue) {
        this.rootView = rootView;
        this.container = container;
        this.headBgLayout = headBgLayout;
        this.scrollView = scrollView;
        this.tvAboutNewTitle = tvAboutNewTitle;
        this.txtAboutValue = txtAboutValue;
        this.txtPopCancel = txtPopCancel;
        this.txtWhatNewValue = txtWhatNewValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpDetailWhatNewPopBinding inflate(@NonNull LayoutInflater inflater) {
        return ExpDetailWhatNewPopBinding.inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ExpDetailWhatNewPopBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attachment follows below when requested, and
        // then the parent must be non-null.
        View root = inflater.inflate(ExploreResources.Layout2.exp_detail_what_new_pop_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ExpDetailWhatNewPopBinding.bind(root);
    }

    @NonNull
    public static ExpDetailWhatNewPopBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a failure it still names the missing view.
        int viewId;
        viewId = ExploreResources.Id.container;
        // A view that is found under an id but has a class other than the cast expects throws
        // ClassCastException here, not the missing-view NullPointerException.
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (container != null) {
            viewId = ExploreResources.Id.head_bg_layout;
            View headBgLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (headBgLayout != null) {
                viewId = ExploreResources.Id.scroll_view;
                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, viewId);
                if (scrollView != null) {
                    viewId = ExploreResources.Id.tv_about_new_title;
                    TextView tvAboutNewTitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                    if (tvAboutNewTitle != null) {
                        viewId = ExploreResources.Id.txt_about_value;
                        TextView txtAboutValue = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (txtAboutValue != null) {
                            viewId = ExploreResources.Id.txt_pop_cancel;
                            TextView txtPopCancel = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                            if (txtPopCancel != null) {
                                viewId = ExploreResources.Id.txt_what_new_value;
                                TextView txtWhatNewValue = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                if (txtWhatNewValue != null) {
                                    // The root is cast only now, after all seven ids resolved, so
                                    // a missing id is reported before a wrong root type would be.
                                    return new ExpDetailWhatNewPopBinding((LinearLayout) rootView, container,
                                            headBgLayout, scrollView, tvAboutNewTitle, txtAboutValue,
                                            txtPopCancel, txtWhatNewValue);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with container, head_bg_layout and scroll_view present but tv_about_new_title
        // absent, the fourth check fails. viewId is then tv_about_new_title, and that full
        // resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
