/*
 * Wraps an inflated exp_search_home_fragment layout. Its ConstraintLayout root holds a Group, a
 * Guideline, the search history RecyclerView, a FoldableTextView for more history, and three
 * TextViews for empty states and a tip. bind looks up all seven children by id and refuses to
 * build the holder unless each is present, so callers can use every field without null checks. The
 * inflate overloads create the view and end in bind.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.search.history.FoldableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ExpSearchHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Group holds no children of its own; it only refers to other views in the
   * layout, so changing its visibility applies to the views it references.
   */
  @NonNull
  public final Group contentContainer;

  /**
   * A Guideline is an invisible positioning line for constraints; it is still a view with an id,
   * so it is looked up like the others.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final RecyclerView searchHistory;

  @NonNull
  public final TextView searchEmptyView;

  @NonNull
  public final TextView searchHistoryEmptyRecord;

  @NonNull
  public final FoldableTextView searchHistoryMore;

  @NonNull
  public final TextView tip;

  private ExpSearchHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group contentContainer, @NonNull Guideline guidelineTop,
      @NonNull RecyclerView searchHistory, @NonNull TextView searchEmptyView,
      @NonNull TextView searchHistoryEmptyRecord, @NonNull FoldableTextView searchHistoryMore,
      @NonNull TextView tvTip) {
    this.root = rootView;
    this.contentContainer = contentContainer;
    this.guidelineTop = guidelineTop;
    this.searchHistory = searchHistory;
    this.searchEmptyView = searchEmptyView;
    this.searchHistoryEmptyRecord = searchHistoryEmptyRecord;
    this.searchHistoryMore = searchHistoryMore;
    this.tip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExpSearchHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order, and the first null result ends the block with id naming
    // that view. For example, a layout lacking tv_search_history_more but having everything before
    // it reports tv_search_history_more, and tv_tip is not searched.
    missingId: {
      id = ExploreResources.Id.content_container;
      Group contentContainer = (Group) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The resource id is named guiline_top while the field is guidelineTop; the id name must
      // stay as written here for this lookup to compile.
      id = ExploreResources.Id.guiline_top;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = ExploreResources.Id.rv_search_history;
      RecyclerView searchHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_search_empty_view;
      TextView searchEmptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyView == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_search_history_empty_record;
      TextView searchHistoryEmptyRecord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryEmptyRecord == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_search_history_more;
      FoldableTextView searchHistoryMore = (FoldableTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryMore == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The constructor takes the views in the same order as the fields, and tvTip ends up in the
      // field named tip.
      return new ExpSearchHomeFragmentBinding((ConstraintLayout) rootView, contentContainer,
          guidelineTop, searchHistory, searchEmptyView, searchHistoryEmptyRecord, searchHistoryMore,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExpSearchHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpSearchHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {

    View root = inflater.inflate(ExploreResources.Layout2.exp_search_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
