/*
 * Wraps an inflated exp_fragment_reply_layout: a RelativeLayout root holding a refresh layout, a
 * comment edit view, a RecyclerView for replies and a top bar. bind locates all four children by
 * id and returns a holder whose public fields point at them; it throws rather than returning when
 * any one is absent. The inflate overloads create the view tree and then pass its root to bind, so
 * both routes check the layout the same way.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.explore.main.view.ExpCommentEditView;
import com.oplus.games.views.ExpTopBarLayout;
import com.oplus.games.views.OPRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ExpFragmentReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final OPRefreshLayout expRefresh;

  @NonNull
  public final ExpCommentEditView expReplyEdit;

  @NonNull
  public final RecyclerView expReplyList;

  @NonNull
  public final ExpTopBarLayout topTitle;

  private ExpFragmentReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull OPRefreshLayout expRefresh, @NonNull ExpCommentEditView expReplyEdit,
      @NonNull RecyclerView expReplyList, @NonNull ExpTopBarLayout topTitle) {
    this.root = rootView;
    this.expRefresh = expRefresh;
    this.expReplyEdit = expReplyEdit;
    this.expReplyList = expReplyList;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExpFragmentReplyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups are ordered refresh, edit, list, top title, and only the first missing one is
    // reported. If both exp_reply_list and top_title are absent, the message names exp_reply_list,
    // because the block is left before top_title is searched.
    missingId: {
      id = ExploreResources.Id.exp_refresh;
      OPRefreshLayout expRefresh = (OPRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (expRefresh == null) {
        break missingId;
      }

      id = ExploreResources.Id.exp_reply_edit;
      ExpCommentEditView expReplyEdit = (ExpCommentEditView) ViewBindings.findChildViewById(rootView, id);
      if (expReplyEdit == null) {
        break missingId;
      }

      id = ExploreResources.Id.exp_reply_list;
      RecyclerView expReplyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (expReplyList == null) {
        break missingId;
      }

      id = ExploreResources.Id.top_title;
      ExpTopBarLayout topTitle = (ExpTopBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views, which is what lets every
      // field carry @NonNull.
      return new ExpFragmentReplyBinding((RelativeLayout) rootView, expRefresh, expReplyEdit,
          expReplyList, topTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExpFragmentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpFragmentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {

    // Passing the parent lets the inflater give the root layout params suited to that container
    // without attaching it; attaching is left to the addView below.
    View root = inflater.inflate(ExploreResources.Layout2.exp_fragment_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
