/*
 * Wraps a layout whose root is itself a RecyclerView, so there are no children to look up: bind
 * checks for null, casts the root and stores that one object as both root and suggestList.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;

public final class SearchSuggestBinding implements ViewBindingHolder {
  @NonNull
  private final RecyclerView root;

  /**
   * Same object as root, but public, while root stays private behind getRoot.
   */
  @NonNull
  public final RecyclerView suggestList;

  private SearchSuggestBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvSuggest) {
    this.root = rootView;
    this.suggestList = rvSuggest;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static SearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ExploreResources.Layout.exp_search_suggest_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestBinding bind(@NonNull View rootView) {
    // Unlike the other bind methods, this one checks null explicitly; with no child lookups there
    // is no missing-id report, and a root of another type fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvSuggest = (RecyclerView) rootView;

    return new SearchSuggestBinding((RecyclerView) rootView, rvSuggest);
  }
}
