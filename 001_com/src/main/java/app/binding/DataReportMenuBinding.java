/*
 * Gives typed access to a menu header layout: a RelativeLayout root holding another
 * RelativeLayout, a Spinner and two TextViews. inflate and inflateWithParent inflate the layout
 * and pass it to bind, which can also wrap a view inflated elsewhere. bind finds each child by id
 * and either builds the binding or throws. Every field is final and set once in the private
 * constructor.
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

public final class DataReportMenuBinding implements ViewBinding {
    @NonNull
    private final android.widget.RelativeLayout root;

    @NonNull
    public final android.widget.RelativeLayout layoutMenuTop;

    @NonNull
    public final android.widget.Spinner spinnerMenu;

    @NonNull
    public final android.widget.TextView tvMenuSummary;

    @NonNull
    public final android.widget.TextView tvMenuTitle;

    /**
     * Called only from bind after all four lookups succeed, so no argument is null.
     */
    private DataReportMenuBinding(@NonNull android.widget.RelativeLayout rootView,
            @NonNull android.widget.RelativeLayout layoutMenuTop, @NonNull android.widget.Spinner spinnerMenu,
            @NonNull android.widget.TextView tvMenuSummary, @NonNull android.widget.TextView tvMenuTitle) {
        this.root = rootView;
        this.layoutMenuTop = layoutMenuTop;
        this.spinnerMenu = spinnerMenu;
        this.tvMenuSummary = tvMenuSummary;
        this.tvMenuTitle = tvMenuTitle;
    }

    @Override
    @NonNull
    public android.widget.RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DataReportMenuBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static DataReportMenuBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is fixed to false here so parent only supplies layout parameters; a true
        // flag then needs a non-null parent for addView.
        final View src = layoutInflater.inflate(AppResources.Layout2.layout_data_report_menu, parent, false);
        if (attachToParent) {
            parent.addView(src);
        }
        return DataReportMenuBinding.bind(src);
    }

    @NonNull
    public static DataReportMenuBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // Ids are checked in the order layout_menu_top, spinner_menu, tv_menu_summary,
        // tv_menu_title; if only spinner_menu is absent, id still holds spinner_menu when the
        // block is left.
        missingId:  {
            id = AppResources.Id.layout_menu_top;
            android.widget.RelativeLayout layoutMenuTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenuTop == null) {
                break missingId;
            }

            id = AppResources.Id.spinner_menu;
            android.widget.Spinner spinnerMenu = ViewBindings.findChildViewById(rootView, id);
            if (spinnerMenu == null) {
                break missingId;
            }

            id = AppResources.Id.tv_menu_summary;
            android.widget.TextView tvMenuSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuSummary == null) {
                break missingId;
            }

            id = AppResources.Id.tv_menu_title;
            android.widget.TextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuTitle == null) {
                break missingId;
            }

            // The root is cast too, so a non-RelativeLayout root throws ClassCastException even
            // when every child is found.
            return new DataReportMenuBinding((android.widget.RelativeLayout) rootView, layoutMenuTop, spinnerMenu, tvMenuSummary, tvMenuTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
