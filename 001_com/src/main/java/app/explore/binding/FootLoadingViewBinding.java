/*
 * Binds the exp_foot_loading_view layout, a ConstraintLayout root holding a ProgressBar and a hint
 * TextView. inflate builds the tree and passes it to bind, which must find loading_progressBar and
 * then loading_tv_hint. The first one missing ends the search and is named in a
 * NullPointerException message.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class FootLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingTvHint;

  private FootLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView loadingTvHint) {
    this.root = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingTvHint = loadingTvHint;
  }

  @NonNull
  public static FootLoadingViewBinding bind(@NonNull View rootView) {
    int viewId;
    viewId = ExploreResources.Id.loading_progressBar;
    ProgressBar loadingProgressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, viewId);
    if (loadingProgressBar != null) {
      viewId = ExploreResources.Id.loading_tv_hint;
      TextView loadingTvHint = (TextView)ViewBindings.findChildViewById(rootView, viewId);
      if (loadingTvHint != null) {
        return new FootLoadingViewBinding((ConstraintLayout) rootView, loadingProgressBar, loadingTvHint);
      }
    }
    // viewId holds the id of the first required child that was not found
    String resourceName = rootView.getResources().getResourceName(viewId);
    // Example: if only loading_tv_hint is absent, the first check passes, viewId is left at
    // loading_tv_hint, and the thrown message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FootLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(ExploreResources.Layout.exp_foot_loading_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root cast in bind, with the return type narrowed from View to ConstraintLayout.
    return root;
  }
}
