/*
 * Binds a screen whose root is a RelativeLayout and gives typed access to twelve descendants.
 * These are a horizontal scroller with three image views, a video area (container, preview image
 * and TextureView), a header text, a button and two linear layouts. All paths end in bind, which
 * looks each view up below the root. bind throws a NullPointerException naming the first one
 * absent, so a returned binding has no null field. The fields are final and belong to the one tree
 * bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oplus.games.mygames.AppResources;
import com.ixlalor.gamespace.widget.AspectRatioFrameLayout;

public final class FnaticWallpapersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout fnaticVideoView;

  /**
   * Unlike the same-named field in the wallpaper item binding, this one is a child found by id,
   * not the root.
   */
  @NonNull
  public final RelativeLayout fnaticWallpaperLayout;

  @NonNull
  public final HorizontalScrollView fnaticWallpapersScrollView;

  @NonNull
  public final TextView headTitle;

  /**
   * The three wallpaper images are separate fields, each with its own lookup; adding a fourth
   * needs a field, a constructor parameter and a lookup in bind.
   */
  @NonNull
  public final ImageView ivFnaticModeWallpapers01;

  @NonNull
  public final ImageView ivFnaticModeWallpapers02;

  @NonNull
  public final ImageView ivFnaticModeWallpapers03;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final Button nextButton;

  /**
   * A custom frame layout type; its cast in bind requires the view in the layout to be that class.
   */
  @NonNull
  public final AspectRatioFrameLayout videoContainer;

  @NonNull
  public final ImageView videoPreviewImage;

  /**
   * A TextureView rather than a SurfaceView, typed as such so callers can attach a surface
   * listener without a cast.
   */
  @NonNull
  public final TextureView videoTextureView;

  private FnaticWallpapersBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fnaticVideoView,
      @NonNull RelativeLayout fnaticWallpaperLayout,
      @NonNull HorizontalScrollView fnaticWallpapersScrollView,
      @NonNull TextView headTitle, @NonNull ImageView ivFnaticModeWallpapers01,
      @NonNull ImageView ivFnaticModeWallpapers02,
      @NonNull ImageView ivFnaticModeWallpapers03,
      @NonNull LinearLayout linearlayout, @NonNull Button nextButton,
      @NonNull AspectRatioFrameLayout videoContainer, @NonNull ImageView videoPreviewImage,
      @NonNull TextureView videoTextureView) {
    this.root = rootView;
    this.fnaticVideoView = fnaticVideoView;
    this.fnaticWallpaperLayout = fnaticWallpaperLayout;
    this.fnaticWallpapersScrollView = fnaticWallpapersScrollView;
    this.headTitle = headTitle;
    this.ivFnaticModeWallpapers01 = ivFnaticModeWallpapers01;
    this.ivFnaticModeWallpapers02 = ivFnaticModeWallpapers02;
    this.ivFnaticModeWallpapers03 = ivFnaticModeWallpapers03;
    this.linearlayout = linearlayout;
    this.nextButton = nextButton;
    this.videoContainer = videoContainer;
    this.videoPreviewImage = videoPreviewImage;
    this.videoTextureView = videoTextureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FnaticWallpapersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FnaticWallpapersBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater apply the root's layout attributes; attaching is left to the
    // check below.
    View root = inflater.inflate(AppResources.Layout.activity_fnatic_wallpapers, parent, false);
    // With true and a null parent, addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FnaticWallpapersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks to the throw after this block, so the reported view is the first one
    // missing in this order.
    missingId: {
      id = AppResources.Id.fnatic_video_view;
      LinearLayout fnaticVideoView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fnaticVideoView == null) {
        break missingId;
      }

      id = AppResources.Id.fnatic_wallpaper_layout;
      RelativeLayout fnaticWallpaperLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fnaticWallpaperLayout == null) {
        break missingId;
      }

      id = AppResources.Id.fnatic_wallpapers_ScrollView;
      HorizontalScrollView fnaticWallpapersScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (fnaticWallpapersScrollView == null) {
        break missingId;
      }

      id = AppResources.Id.head_title;
      TextView headTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = AppResources.Id.iv_fnatic_mode_wallpapers_01;
      ImageView ivFnaticModeWallpapers01 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFnaticModeWallpapers01 == null) {
        break missingId;
      }

      id = AppResources.Id.iv_fnatic_mode_wallpapers_02;
      ImageView ivFnaticModeWallpapers02 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFnaticModeWallpapers02 == null) {
        break missingId;
      }

      id = AppResources.Id.iv_fnatic_mode_wallpapers_03;
      ImageView ivFnaticModeWallpapers03 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFnaticModeWallpapers03 == null) {
        break missingId;
      }

      id = AppResources.Id.linearlayout;
      LinearLayout linearlayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = AppResources.Id.next_button;
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = AppResources.Id.video_container;
      // The cast throws ClassCastException if the view with this id is a different class, before
      // the null check runs.
      AspectRatioFrameLayout videoContainer = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = AppResources.Id.video_preview_image;
      ImageView videoPreviewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewImage == null) {
        break missingId;
      }

      id = AppResources.Id.video_texture_view;
      TextureView videoTextureView = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (videoTextureView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must be a RelativeLayout or the
      // cast throws.
      return new FnaticWallpapersBinding((RelativeLayout) rootView, fnaticVideoView,
          fnaticWallpaperLayout, fnaticWallpapersScrollView, headTitle, ivFnaticModeWallpapers01,
          ivFnaticModeWallpapers02, ivFnaticModeWallpapers03, linearlayout, nextButton, videoContainer,
          videoPreviewImage, videoTextureView);
    }
    // The id still holds the lookup that failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
