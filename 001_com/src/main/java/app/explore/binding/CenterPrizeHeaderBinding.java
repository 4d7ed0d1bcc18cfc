/*
 * Wraps the center prize header layout in a typed view holder. bind looks up the one required
 * title view under a given root and throws if it is absent. The inflate overloads create the
 * layout first and then hand the new view to bind. The root is stored both as getRoot and as
 * headerLayout, so those two always refer to the same view.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class CenterPrizeHeaderBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final ConstraintLayout headerLayout;

    @androidx.annotation.NonNull
    public final TextView headerTitleText;

    private CenterPrizeHeaderBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout headerId,
            @androidx.annotation.NonNull TextView headerTitle) {
        this.root = rootView;
        this.headerLayout = headerId;
        this.headerTitleText = headerTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static CenterPrizeHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be reported by name.
        int id;
        missingId: {
            // The root itself serves as the header layout instead of being searched for. The cast
            // throws ClassCastException before any lookup if the root is not a ConstraintLayout.
            ConstraintLayout headerId = (ConstraintLayout) rootView;
            id = ExploreResources.Id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            return new CenterPrizeHeaderBinding((ConstraintLayout) rootView, headerId, headerTitle);
        }
        // Reached only through the break, so id still holds header_title here, and the message
        // carries that resource's name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @androidx.annotation.NonNull
    public static CenterPrizeHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CenterPrizeHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without attaching the view, so the later addView keeps those params.
        View root = inflater.inflate(ExploreResources.Layout2.center_prize_header, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }
}
