/*
 * Wraps the center_collect_footer layout, whose FrameLayout root is the only view this binding
 * keeps. bind takes no children by id, and inflate and inflateWithParent simply inflate the layout
 * and pass the root to it.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oplus.games.explore.ExploreResources;

public final class CenterCollectFooterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no child fields exist to keep in step with the layout.
   */
  @NonNull
  private final FrameLayout root;

  private CenterCollectFooterBinding(@NonNull FrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CenterCollectFooterBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding with a null root, so this test rejects it
    // before construction.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException.
    return new CenterCollectFooterBinding((FrameLayout) rootView);
  }

  @NonNull
  public static CenterCollectFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static CenterCollectFooterBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ExploreResources.Layout2.center_collect_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
