/*
 * Binds a wallpaper item whose root is a RelativeLayout holding one image view. bind looks that
 * image up by id and throws a NullPointerException naming it when it is absent. The root itself is
 * reused as fnaticWallpaperLayout instead of being searched for.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oplus.games.mygames.AppResources;

public final class FnaticWallpaperItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView fnaticWallpaperImageView;

  /**
   * Same object as the private root, so layout changes made through either reference affect one
   * view.
   */
  @NonNull
  public final RelativeLayout fnaticWallpaperLayout;

  private FnaticWallpaperItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fnaticWallpaperImageView,
      @NonNull RelativeLayout fnaticWallpaperLayout) {
    this.root = rootView;
    this.fnaticWallpaperImageView = fnaticWallpaperImageView;
    this.fnaticWallpaperLayout = fnaticWallpaperLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FnaticWallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FnaticWallpaperItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(AppResources.Layout.item_fnatic_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FnaticWallpaperItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With a single lookup, the only id that can reach the throw is the image view's.
    missingId: {
      id = AppResources.Id.fnatic_wallpaper_image_view;
      ImageView fnaticWallpaperImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fnaticWallpaperImageView == null) {
        break missingId;
      }

      // Taken from rootView without a lookup, since findChildViewById searches only below the root
      // and could not return it.
      RelativeLayout fnaticWallpaperLayout = (RelativeLayout) rootView;

      return new FnaticWallpaperItemBinding((RelativeLayout) rootView, fnaticWallpaperImageView,
          fnaticWallpaperLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
