/*
 * Wraps the exp_fragment_detail_gallery_image_item layout, whose root view is itself the
 * PhotoView, so bind makes no child lookups. inflate builds the layout and passes it to bind,
 * which casts the root and stores it in both fields.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oplus.games.explore.ExploreResources;
import com.oplus.games.views.photoview.PhotoView;

import java.util.Objects;

/**
 * Explore module binder for layout exp_fragment_detail_gallery_image_item.
 *
 * @see ExploreResources.Layout2#exp_fragment_detail_gallery_image_item
 */
public final class GalleryImageItemBinding implements ViewBinding {
    @NonNull
    public final PhotoView image;

    @NonNull
    private final PhotoView rootView;

    private GalleryImageItemBinding(@NonNull PhotoView rootView, @NonNull PhotoView ivImage){
        this.rootView = rootView;
        this.image = ivImage;
    }

    @Override
    @NonNull
    public PhotoView getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryImageItemBinding bind(@NonNull View rootView) {
        // Fails with a NullPointerException whose message is rootView before the cast is reached;
        // a root that is not a PhotoView fails the cast with a ClassCastException instead.
        Objects.requireNonNull(rootView, "rootView");
        PhotoView ivImage = (PhotoView) rootView;
        // The same object goes in as root and as image, so getRoot() and image always refer to one
        // view.
        return new GalleryImageItemBinding(ivImage,ivImage);
    }

    @NonNull
    public static GalleryImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ExploreResources.Layout2.exp_fragment_detail_gallery_image_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GalleryImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
