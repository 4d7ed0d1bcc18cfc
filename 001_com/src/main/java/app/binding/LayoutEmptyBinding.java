/*
 * Gives typed access to an empty-state layout: a LinearLayout root holding two TextViews and an
 * ImageView. The inflate methods inflate the layout and pass it to bind, which finds the three
 * children by id and either builds the binding or throws.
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

public final class LayoutEmptyBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout root;

    @NonNull
    public final android.widget.TextView emptyPrimaryTextview;

    @NonNull
    public final android.widget.TextView emptySummaryTextview;

    @NonNull
    public final android.widget.ImageView iconDragViewTitle;

    /**
     * Not a child but the root itself: bind passes rootView for both this field and root.
     */
    @NonNull
    public final android.widget.LinearLayout layoutEmpty;

    /**
     * bind supplies rootView twice, as the first and last arguments.
     */
    private LayoutEmptyBinding(@NonNull android.widget.LinearLayout rootView,
            @NonNull android.widget.TextView emptyPrimaryTextview,
            @NonNull android.widget.TextView emptySummaryTextview, @NonNull android.widget.ImageView iconDragViewTitle,
            @NonNull android.widget.LinearLayout layoutEmpty) {
        this.root = rootView;
        this.emptyPrimaryTextview = emptyPrimaryTextview;
        this.emptySummaryTextview = emptySummaryTextview;
        this.iconDragViewTitle = iconDragViewTitle;
        this.layoutEmpty = layoutEmpty;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutEmptyBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters here; if attachToParent is true, addView below adds
        // the view and parent must be non-null.
        final View src = layoutInflater.inflate(AppResources.Layout2.layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(src);
        }
        return LayoutEmptyBinding.bind(src);
    }

    @NonNull
    public static LayoutEmptyBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // Only three ids are checked, empty_primary_textview, empty_summary_textview and
        // icon_drag_view_title in that order; layoutEmpty needs no lookup because it is the root.
        // For example, with the icon missing, id holds icon_drag_view_title when the block is
        // left.
        missingId:  {
            id = AppResources.Id.empty_primary_textview;
            android.widget.TextView emptyPrimaryTextview = ViewBindings.findChildViewById(rootView, id);
            if (emptyPrimaryTextview == null) {
                break missingId;
            }

            id = AppResources.Id.empty_summary_textview;
            android.widget.TextView emptySummaryTextview = ViewBindings.findChildViewById(rootView, id);
            if (emptySummaryTextview == null) {
                break missingId;
            }

            id = AppResources.Id.icon_drag_view_title;
            android.widget.ImageView iconDragViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (iconDragViewTitle == null) {
                break missingId;
            }

            // Both root casts fail with ClassCastException if the root is not a LinearLayout.
            return new LayoutEmptyBinding((android.widget.LinearLayout) rootView, emptyPrimaryTextview, emptySummaryTextview, iconDragViewTitle, (android.widget.LinearLayout) rootView);
        }
        // getResourceName gives the full name for the id that was current at the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
