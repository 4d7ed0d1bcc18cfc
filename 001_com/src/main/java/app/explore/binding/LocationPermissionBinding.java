/*
 * Binds a location permission prompt layout: a Lottie animation view and three text views inside a
 * ConstraintLayout root. bind finds the animation first, then casts the root, then finds the three
 * texts. The root object is stored both as rootView and as locationPerLayout, and any missing
 * child makes bind throw with that child's resource name.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.games.explore.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** LocationPermission 视图绑定。 */
public final class LocationPermissionBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    /**
     * Holds the view found under R.id.la_location_anim.
     */
    @NonNull public final LottieAnimationView locationAnim;
    @NonNull public final ConstraintLayout locationPerLayout;
    @NonNull public final TextView tvTitle1;
    @NonNull public final TextView tvTitle2;
    @NonNull public final TextView tvTitleButton;

    /**
     * Private; the laLocationAnim parameter is stored in locationAnim.
     */
    private LocationPermissionBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull LottieAnimationView laLocationAnim,
                                      @NonNull ConstraintLayout locationPerLayout,
                                      @NonNull TextView tvTitle1,
                                      @NonNull TextView tvTitle2,
                                      @NonNull TextView tvTitleButton) {
        this.rootView = rootView;
        this.locationAnim = laLocationAnim;
        this.locationPerLayout = locationPerLayout;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitleButton = tvTitleButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationPermissionBinding bind(@NonNull View view) {
        int id = R.id.la_location_anim;
        LottieAnimationView laLocationAnim = ViewBindings.findChildViewById(view, id);
        if (laLocationAnim != null) {
            // The cast comes after the animation lookup. A missing animation is therefore reported
            // by id, while a root that is not a ConstraintLayout, with the animation present,
            // throws ClassCastException here.
            ConstraintLayout locationPerLayout = (ConstraintLayout) view;
            id = R.id.tv_title1;
            TextView tvTitle1 = ViewBindings.findChildViewById(view, id);
            if (tvTitle1 != null) {
                id = R.id.tv_title2;
                TextView tvTitle2 = ViewBindings.findChildViewById(view, id);
                if (tvTitle2 != null) {
                    id = R.id.tv_title_button;
                    TextView tvTitleButton = ViewBindings.findChildViewById(view, id);
                    if (tvTitleButton != null) {
                        // The same root is passed twice, so rootView and locationPerLayout are one
                        // object.
                        return new LocationPermissionBinding(locationPerLayout, laLocationAnim,
                                locationPerLayout, tvTitle1, tvTitle2, tvTitleButton);
                    }
                }
            }
        }
        // id names the first of la_location_anim, tv_title1, tv_title2 and tv_title_button that
        // was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // No container is passed, so the root is left detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflates vs_no_location_per_layout detached so the returned view is the new root;
        // attaching then needs a non-null parent.
        View root = inflater.inflate(R.layout.vs_no_location_per_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
