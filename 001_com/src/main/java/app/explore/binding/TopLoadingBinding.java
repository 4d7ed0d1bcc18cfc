/*
 * Wraps a loading layout whose RelativeLayout root holds one LottieAnimationView, found by the
 * exp_top_anim ID. inflate builds ExploreResources.Layout2.exp_top_loading_view and passes it to
 * bind. bind returns a binding or throws when the animation view is absent.
 */
package app.explore.binding;

import annotation.NonNull;
import annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.games.explore.ExploreResources;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class TopLoadingBinding implements ViewBindingHolder {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView topAnimation;

  private TopLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView topAnimation) {
    this.rootView = rootView;
    this.topAnimation = topAnimation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ExploreResources.Layout2.exp_top_loading_view, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopLoadingBinding bind(@NonNull View rootView) {
    int id = ExploreResources.Id.exp_top_anim;
    LottieAnimationView topAnimation = ViewFinder.findChildView(rootView, id);
    // With a single lookup the check is inverted: failure throws at once, and success falls
    // through to construction.
    if (topAnimation == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a RelativeLayout.
    return new TopLoadingBinding((RelativeLayout) rootView, topAnimation);
  }
}
