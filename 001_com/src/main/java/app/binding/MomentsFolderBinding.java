/*
 * Binds the moments-folder fragment layout: a LinearLayout root and one required RecyclerView for
 * the folder list. Both inflate overloads end in bind, which either returns a binding with the
 * list set or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MomentsFolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView opMomentsFolderList;

    /**
     * Only bind calls this, and only after the list lookup returned non-null.
     */
    private MomentsFolderBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView opMomentsFolderList) {
        this.rootView = rootView;
        this.opMomentsFolderList = opMomentsFolderList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentsFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentsFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so the returned view is the layout's root; parent only
        // supplies layout params unless attaching is requested.
        View root = inflater.inflate(com.oplus.games.mygames.AppResources.Layout.
            fragment_moments_folder, parent, false);
        // Attaching needs a non-null parent, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentsFolderBinding bind(@NonNull View rootView) {
        // Kept outside the block so the failed id is still available after the break.
        int id;
        missingId: {
            id = com.oplus.games.mygames.AppResources.Id.op_moments_folder_list;
            // The found view is cast to RecyclerView here, so a different view class under this id
            // fails with ClassCastException.
            RecyclerView opMomentsFolderList = ViewBindings.findChildViewById(rootView, id);
            if (opMomentsFolderList == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException at this cast.
            return new MomentsFolderBinding((LinearLayout) rootView, opMomentsFolderList);
        }
        // Reports the missing list by its resource name in a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
