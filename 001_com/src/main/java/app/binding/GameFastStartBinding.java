/*
 * Wraps the fast-start activity layout, whose root FrameLayout is exposed both through getRoot and
 * as fragmentContainer; inflate and inflateWithParent inflate it and hand the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.oplus.games.mygames.AppResources;

public final class GameFastStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private GameFastStartBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameFastStartBinding bind(@NonNull View rootView) {
    // No children are looked up, so a null root is the only check; it fails here with the message
    // rootView rather than at the cast.
    Objects.requireNonNull(rootView, "rootView");
    // Same object as the root; a root of any other type throws ClassCastException.
    FrameLayout fragmentContainer = (FrameLayout) rootView;
    return new GameFastStartBinding((FrameLayout) rootView, fragmentContainer);
  }

  @NonNull
  public static GameFastStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static GameFastStartBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.activity_game_fast_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
