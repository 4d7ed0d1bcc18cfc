/*
 * Wraps a screen layout under a CoordinatorLayout root: a back image, a RecyclerView list, an
 * empty-state text and a title text. inflate builds ExploreResources.Layout2.center_prize_activity
 * and hands it to bind. bind looks up the four children in order and either returns a binding with
 * every field set or throws, naming the first missing view.
 */
package app.explore.binding;

import annotation.NonNull;
import annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.explore.ExploreResources;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class PrizeActivityBinding implements ViewBindingHolder {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Looked up by the rv_prize_list ID, which the constructor receives as rvPrizeList.
   */
  @NonNull
  public final RecyclerView prizeList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFolderTitle;

  private PrizeActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvPrizeList, @NonNull TextView tvEmpty,
      @NonNull TextView tvFolderTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.prizeList = rvPrizeList;
    this.tvEmpty = tvEmpty;
    this.tvFolderTitle = tvFolderTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ExploreResources.Layout2.center_prize_activity, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeActivityBinding bind(@NonNull View rootView) {
    // Lookups run in the order iv_back, rv_prize_list, tv_empty, tv_folder_title. id is updated
    // before each one, so the failure path reports the one that came back null.
    int id = ExploreResources.Id.iv_back;
    ImageView ivBack = (ImageView) ViewFinder.findChildView(rootView, id);
    if (ivBack != null) {
      id = ExploreResources.Id.rv_prize_list;
      RecyclerView rvPrizeList = (RecyclerView) ViewFinder.findChildView(rootView, id);
      if (rvPrizeList != null) {
        id = ExploreResources.Id.tv_empty;
        TextView tvEmpty = (TextView) ViewFinder.findChildView(rootView, id);
        if (tvEmpty != null) {
          id = ExploreResources.Id.tv_folder_title;
          TextView tvFolderTitle = (TextView) ViewFinder.findChildView(rootView, id);
          if (tvFolderTitle != null) {
            // The root must be a CoordinatorLayout here, not a ConstraintLayout, or the cast
            // throws ClassCastException.
            return new PrizeActivityBinding((CoordinatorLayout) rootView, ivBack, rvPrizeList, tvEmpty, tvFolderTitle);
          }
        }
      }
    }
    // Reached only after a null lookup; getResourceName turns the held id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
