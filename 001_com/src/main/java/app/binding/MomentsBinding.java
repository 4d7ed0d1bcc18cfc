/*
 * Binds the moments fragment layout, whose LinearLayout root holds one required RecyclerView.
 * inflate always leads to bind, which throws with the resource name if the list is missing, so a
 * binding that exists always has the list.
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

public final class MomentsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView opMomentsList;

    /**
     * Private, so instances come only from bind after the list has been found.
     */
    private MomentsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView opMomentsList) {
        this.rootView = rootView;
        this.opMomentsList = opMomentsList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false to the inflater and adds the view by hand when asked; attachToParent true
        // then needs a non-null parent.
        View root = inflater.inflate(com.oplus.games.mygames.AppResources.Layout.
            fragment_moments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A view under this id that is not a RecyclerView throws ClassCastException at this
            // assignment instead of being reported as missing.
            id = com.oplus.games.mygames.AppResources.Id.op_moments_list;
            RecyclerView opMomentsList = ViewBindings.findChildViewById(rootView, id);
            if (opMomentsList == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the cast runs only after the list lookup has
            // succeeded.
            return new MomentsBinding((LinearLayout) rootView, opMomentsList);
        }
        // Names the missing id in package:type/entry form and throws it as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
