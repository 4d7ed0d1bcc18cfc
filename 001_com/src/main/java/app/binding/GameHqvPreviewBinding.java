/*
 * Wraps the preview item layout, a LinearLayout root holding one RoundRectImageView. inflate and
 * inflateWithParent inflate the layout and pass its root to bind, which resolves the image view
 * and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.widget.RoundRectImageView;

public final class GameHqvPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundRectImageView ivPreview;

  private GameHqvPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundRectImageView ivPreview) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameHqvPreviewBinding bind(@NonNull View rootView) {
    // Set before the lookup, so the error path after the block can name the missing id.
    int id;
    missingId: {
      id = AppResources.Id.iv_preview;
      // A child with this id that is not a RoundRectImageView fails with ClassCastException on
      // assignment rather than reaching the missing-view branch.
      RoundRectImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      return new GameHqvPreviewBinding((LinearLayout) rootView, ivPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameHqvPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static GameHqvPreviewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; the attach happens below, and
    // only when asked for.
    View root = inflater.inflate(AppResources.Layout2.item_game_hqv_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
