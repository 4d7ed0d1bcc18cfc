/*
 * Binds an activity layout that is inflated straight into a caller-supplied parent and exposes
 * five required children found by id. The single inflate overload attaches the views to parent and
 * then binds parent itself. That makes the parent the binding root, and bind searches everything
 * parent holds.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.MirrorImageView;
import com.oplus.games.explore.ExploreResources;

import java.util.Objects;

public final class GameDetailActivityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final MirrorImageView ivBack;

  @NonNull
  public final TextView tvEmpty;

  private GameDetailActivityBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull FrameLayout container, @NonNull ConstraintLayout emptyContainer,
      @NonNull MirrorImageView ivBack, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.divider = divider;
    this.container = container;
    this.emptyContainer = emptyContainer;
    this.ivBack = ivBack;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried in field order (divider, container, emptyContainer, ivBack, tvEmpty), and id
    // keeps the last one tried, which is the one the exception reports.
    id = ExploreResources.id._divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider != null) {
      id = ExploreResources.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container != null) {
        id = ExploreResources.id.emptyContainer;
        ConstraintLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
        if (emptyContainer != null) {
          id = ExploreResources.id.ivBack;
          MirrorImageView ivBack = ViewBindings.findChildViewById(rootView, id);
          if (ivBack != null) {
            id = ExploreResources.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty != null) {
              return new GameDetailActivityBinding(rootView, divider, container, emptyContainer,
                  ivBack, tvEmpty);
            }
          }
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static GameDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout is inflated into it; a null parent fails here with a
    // NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent whenever parent is non-null. bind then searches
    // all of parent's children, not only the views just inflated.
    inflater.inflate(ExploreResources.layout.exp_activity_game_detail, parent);
    return bind(parent);
  }
}
