/*
 * Binds the exp_foot_loading_bar layout, whose root is a PageLoadingBar holding error, loading and
 * no-more sections and a progress bar. bind looks up four children by id. The no-more section is
 * an included layout, so it is wrapped in its own ListEndTextBinding2 rather than stored as a raw
 * view. inflate and inflateWithParent pass the inflated root to bind, and the finished binding
 * keeps its references unchanged.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;
import com.oplus.games.views.PageLoadingBar;

public final class FootLoadingBarBinding implements ViewBinding {
  @NonNull
  private final PageLoadingBar root;

  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final ConstraintLayout layoutLoading;

  /**
   * Holds the nested binding built from the layout_no_more view, not the view itself.
   */
  @NonNull
  public final ListEndTextBinding2 layoutNoMore;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private FootLoadingBarBinding(@NonNull PageLoadingBar rootView,
      @NonNull ConstraintLayout layoutError, @NonNull ConstraintLayout layoutLoading,
      @NonNull ListEndTextBinding2 layoutNoMore, @NonNull ProgressBar loadingProgressBar) {
    this.root = rootView;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.layoutNoMore = layoutNoMore;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public PageLoadingBar getRoot() {
    return root;
  }

  @NonNull
  public static FootLoadingBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = ExploreResources.Id.layout_error;
      ConstraintLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = ExploreResources.Id.layout_loading;
      ConstraintLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = ExploreResources.Id.layout_no_more;
      // Taken as a plain View because it only needs to be non-null before it goes to the nested
      // binding's bind.
      View layoutNoMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoMore == null) {
        break missingId;
      }
      // The nested bind runs before loading_progressBar is checked, so any failure it raises
      // surfaces ahead of a missing progress bar.
      ListEndTextBinding2 binding_layoutNoMore = ListEndTextBinding2.bind(layoutNoMore);

      id = ExploreResources.Id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // The root must itself be a PageLoadingBar; any other type throws ClassCastException.
      return new FootLoadingBarBinding((PageLoadingBar) rootView, layoutError, layoutLoading,
          binding_layoutNoMore, loadingProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FootLoadingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FootLoadingBarBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params here. addView below does the attaching and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(ExploreResources.Layout2.exp_foot_loading_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
