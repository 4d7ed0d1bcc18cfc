/*
 * Wraps an inflated exp_search_history_card layout whose root is itself a TextView. Unlike the
 * lookup-based holders, bind searches no children: it casts the given view and uses it as both
 * root and title, so nothing can be reported missing.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.oplus.games.explore.ExploreResources;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SearchHistoryCardBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView searchHistoryTitle;

  private SearchHistoryCardBinding(@NonNull TextView rootView,
      @NonNull TextView tvSearchHistoryTitle) {
    this.root = rootView;
    this.searchHistoryTitle = tvSearchHistoryTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static SearchHistoryCardBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before the
    // cast. A root that is not a TextView fails on the cast instead.
    Objects.requireNonNull(rootView, "rootView");
    // The root view itself is the title text view.
    TextView vTextView = (TextView) rootView;
    return new SearchHistoryCardBinding(vTextView, vTextView);
  }

  @NonNull
  public static SearchHistoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {

    // Attaching is done afterward, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(ExploreResources.Layout2.exp_search_history_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
