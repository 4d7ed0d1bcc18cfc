/*
 * Wraps a layout whose root is itself the ViewPager2, exposing it both as the root and as
 * vpGallery; the inflate overloads create the layout and hand its root to bind.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.oplus.games.explore.ExploreResources;

import java.util.Objects;

public final class GalleryImageBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 vpGallery;

  private GalleryImageBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 vpGallery) {
    this.rootView = rootView;
    this.vpGallery = vpGallery;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryImageBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // No child lookup is made: the root is cast directly, so a root of any other class throws
    // ClassCastException, and both fields end up holding the same object.
    ViewPager2 vpGallery = (ViewPager2) rootView;

    return new GalleryImageBinding((ViewPager2) rootView, vpGallery);
  }

  @NonNull
  public static GalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ExploreResources.layout.exp_fragment_detail_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
