/*
 * Binds the exp_loading_layout layout: a LinearLayout root holding a single required TextView,
 * looked up by the tv_hint ID and exposed as hint. Creation always goes through bind, whether it
 * starts from inflate, inflateAttached or an already inflated view.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * Binding class for layout: exp_loading_layout
 */
public final class ExpLoadingLayoutBinding implements ViewBindingHolder {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView hint;

  private ExpLoadingLayoutBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView tvHint) {
    this.root = rootView;
    this.hint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExpLoadingLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return ExpLoadingLayoutBinding.inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ExpLoadingLayoutBinding inflateAttached(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. The explicit addView below
    // attaches only on request and then needs a non-null parent.
    final View root = inflater.inflate(ExploreResources.Layout.exp_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ExpLoadingLayoutBinding.bind(root);
  }

  @NonNull
  public static ExpLoadingLayoutBinding bind(@NonNull final View rootView) {
    int id = ExploreResources.Id.tv_hint;
    final TextView tvHint = (TextView) ViewFinder.findChildView(rootView, id);

    // If tv_hint is absent, getResourceName builds the message and a NullPointerException is
    // thrown instead of returning a partial binding.
    if (tvHint == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    return new ExpLoadingLayoutBinding((LinearLayout) rootView, tvHint);
  }
}
