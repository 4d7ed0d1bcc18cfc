/*
 * Binds the center_collect_games_fragment layout, whose FrameLayout root holds a RecyclerView of
 * games and an empty-state TextView. inflate creates the tree and defers to bind, which finds both
 * children by id and either builds the binding or throws NullPointerException naming the first id
 * it could not find.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class CenterCollectGamesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RecyclerView rvGames;

  @NonNull
  public final TextView tvEmpty;

  private CenterCollectGamesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvGames, @NonNull TextView tvEmpty) {
    this.root = rootView;
    this.rvGames = rvGames;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static CenterCollectGamesBinding bind(@NonNull View rootView) {
    int viewId;
    viewId = ExploreResources.Id.rv_games;
    // Checked first, so if rv_games is missing the error names it even when tvEmpty is also
    // missing.
    RecyclerView rvGames = (RecyclerView)ViewBindings.findChildViewById(rootView, viewId);
    if (rvGames != null) {
      viewId = ExploreResources.Id.tvEmpty;
      TextView tvEmpty = (TextView)ViewBindings.findChildViewById(rootView, viewId);
      if (tvEmpty != null) {
        // The root cast assumes the layout's top element is a FrameLayout; any other type throws
        // ClassCastException here.
        return new CenterCollectGamesBinding((FrameLayout) rootView, rvGames, tvEmpty);
      }
    }
    // viewId holds the id of the first required child that was not found
    String resourceName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static CenterCollectGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterCollectGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than the parent; attaching,
    // if requested, happens next and needs a non-null parent.
    View view = inflater.inflate(ExploreResources.Layout.center_collect_games_fragment, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
