/*
 * Binds the gallery screen layout, a ConstraintLayout root holding a back ImageView, an indicator
 * TextView and a ViewPager2, to typed fields. inflate creates the tree and hands it to bind. bind
 * finds the three children by id and, if any is absent, fails with that view's resource name.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class GalleryActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView indicator;

    @NonNull
    public final ViewPager2 gallery;

    /**
     * Constructor parameter names follow the layout ids (ivBack, tvIndicator, vpGallery), while
     * the fields use backButton, indicator and gallery.
     */
    private GalleryActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull TextView tvIndicator, @NonNull ViewPager2 vpGallery) {
        this.root = rootView;
        this.backButton = ivBack;
        this.indicator = tvIndicator;
        this.gallery = vpGallery;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GalleryActivityBinding bind(@NonNull View rootView) {
        ImageView ivBack;
        TextView tvIndicator;
        ViewPager2 vpGallery;
        int id;
        // The order iv_back, tv_indicator, vp_gallery decides which view is reported when more
        // than one is missing. id is set before each search, so the break leaves it pointing at
        // the failed one.
        missingId: {
            id = ExploreResources.Id.iv_back;
            ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_indicator;
            tvIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tvIndicator == null) {
                break missingId;
            }

            id = ExploreResources.Id.vp_gallery;
            vpGallery = ViewBindings.findChildViewById(rootView, id);
            if (vpGallery == null) {
                break missingId;
            }

            return new GalleryActivityBinding((ConstraintLayout) rootView, ivBack, tvIndicator,
                 vpGallery);
        }
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static GalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = ExploreResources.Layout2.gallery_activity;
        // Inflating with attachToRoot false returns the gallery root itself, which bind needs for
        // its ConstraintLayout cast. Attaching happens separately below and then needs a non-null
        // parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
