/*
 * Binds the exp_search_result_fragment layout, whose root is itself an OPRefreshLayout holding a
 * RecyclerView. bind uses the root as the refresh view and looks up only rv_search_result, then
 * builds the instance or throws if that list is absent. inflate delegates to bind.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;
import com.oplus.games.views.OPRefreshLayout;

public final class ExpSearchResultFragmentBinding implements ViewBinding {

  @NonNull
  private final OPRefreshLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root as both constructor
   * arguments.
   */
  @NonNull
  public final OPRefreshLayout refreshSearchResult;

  @NonNull
  public final RecyclerView searchResultList;

  private ExpSearchResultFragmentBinding(@NonNull OPRefreshLayout rootView,
      @NonNull OPRefreshLayout refreshSerachResult, @NonNull RecyclerView rvSearchResult) {
    this.rootView = rootView;
    this.refreshSearchResult = refreshSerachResult;
    this.searchResultList = rvSearchResult;
  }

  @Override
  @NonNull
  public OPRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpSearchResultFragmentBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not an OPRefreshLayout throws
    // ClassCastException before rv_search_result is checked.
    OPRefreshLayout refreshSerachResult = (OPRefreshLayout) rootView;

    int id;
    missingId: {
      id = ExploreResources.Id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      return new ExpSearchResultFragmentBinding((OPRefreshLayout) rootView, refreshSerachResult,
          rvSearchResult);
    }
    // rv_search_result is the only id that can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExpSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the OPRefreshLayout root itself. It is attached
    // below only when asked.
    View root = inflater.inflate(ExploreResources.Layout.exp_search_result_fragment, parent, false);
    if (attachToParent) {
      // parent must not be null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
