/*
 * Binds the LinearLayout inflated from AppResources.Layout2.item_game_moments_date. It exposes the
 * root a second time as containerGameMomentsCategory, next to the tvItemGameMomentsDate text view.
 * bind needs one successful child lookup, and if that lookup fails the exception names its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemGameMomentsDateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout containerGameMomentsCategory;

    @NonNull
    public final TextView tvItemGameMomentsDate;

    @NonNull
    private final LinearLayout root;

    private ItemGameMomentsDateBinding(@NonNull LinearLayout rootView,
                                       @NonNull LinearLayout containerGameMomentsCategory,
                                       @NonNull TextView tvItemGameMomentsDate) {
        this.root = rootView;
        this.containerGameMomentsCategory = containerGameMomentsCategory;
        this.tvItemGameMomentsDate = tvItemGameMomentsDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemGameMomentsDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameMomentsDateBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.item_game_moments_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameMomentsDateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root doubles as containerGameMomentsCategory. This cast runs before any lookup,
            // so a non-LinearLayout root throws ClassCastException even if the text view exists.
            // id can stay unassigned at this point because no break can happen before the first
            // assignment.
            LinearLayout containerGameMomentsCategory = (LinearLayout) rootView;

            id = AppResources.Id.tv_item_game_moments_date;
            // Only the root's descendants are searched, so a TextView carrying this ID on the root
            // itself would not be found.
            TextView tvItemGameMomentsDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemGameMomentsDate == null) {
                break missingId;
            }

            return new ItemGameMomentsDateBinding((LinearLayout) rootView,
                    containerGameMomentsCategory, tvItemGameMomentsDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
