/*
 * Wraps one inflated pick-item row and holds typed references to its views so callers need not
 * look them up by id. Inflation runs from inflate to inflateAndAttach to bind. bind looks up each
 * required child and throws a NullPointerException naming the first one absent. Otherwise it hands
 * every reference to the private constructor, so a returned binding has all fields non-null and
 * tied to one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oplus.games.mygames.AppResources;

public final class AppPickItemBinding implements ViewBinding {
  /**
   * The root returned by getRoot; the same object is also exposed publicly as layoutContainer.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout appPickItemLayout;

  @NonNull
  public final RelativeLayout appPickItemLayoutContainer;

  @NonNull
  public final RelativeLayout doneEmptyLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final TextView name;

  private AppPickItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appPickItemLayout,
      @NonNull RelativeLayout appPickItemLayoutContainer,
      @NonNull RelativeLayout doneEmptyLayout, @NonNull ImageView icon,
      @NonNull RelativeLayout layoutContainer, @NonNull TextView name) {
    this.root = rootView;
    this.appPickItemLayout = appPickItemLayout;
    this.appPickItemLayoutContainer = appPickItemLayoutContainer;
    this.doneEmptyLayout = doneEmptyLayout;
    this.icon = icon;
    this.layoutContainer = layoutContainer;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppPickItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout attributes, so its size comes from
    // whatever later adds it.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static AppPickItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from the root's layout
    // attributes; attaching is done by hand below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(AppResources.Layout.item_app_list_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppPickItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so only the first missing
    // view in this check order is reported.
    missingId: {
      id = AppResources.Id.app_pick_item_layout;
      RelativeLayout appPickItemLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (appPickItemLayout == null) {
        break missingId;
      }

      id = AppResources.Id.app_pick_item_layout_container;
      RelativeLayout appPickItemLayoutContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (appPickItemLayoutContainer == null) {
        break missingId;
      }

      id = AppResources.Id.done_empty_layout;
      RelativeLayout doneEmptyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (doneEmptyLayout == null) {
        break missingId;
      }

      id = AppResources.Id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The layout container is the root view itself.
      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      id = AppResources.Id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a RelativeLayout fails
      // earlier with ClassCastException, not the missing-view error.
      return new AppPickItemBinding((RelativeLayout) rootView, appPickItemLayout,
          appPickItemLayoutContainer, doneEmptyLayout, icon, layoutContainer, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
