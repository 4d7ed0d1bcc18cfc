/*
 * Holds typed references to the RecyclerView and TextView inside one inflated FrameLayout, so
 * callers skip repeated lookups. Both inflate overloads create the layout and pass its root to
 * bind, which resolves the two children once and throws if either is absent.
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

public final class CenterCollectThreadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvThread;

  @NonNull
  public final TextView tvEmpty;

  private CenterCollectThreadBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvThread, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvThread = rvThread;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterCollectThreadBinding bind(@NonNull View rootView) {
    // id keeps the id of the lookup in progress, so a failure names the first missing view: with
    // rv_thread found but tvEmpty absent, the message ends in the tvEmpty resource name.
    int id;
    id = ExploreResources.id.rv_thread;
    RecyclerView rvThread = ViewBindings.findChildViewById(rootView, id);
    if (rvThread != null) {
      id = ExploreResources.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty != null) {
        return new CenterCollectThreadBinding((FrameLayout) rootView, rvThread, tvEmpty);
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static CenterCollectThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterCollectThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while the returned view
    // stays the new root that bind needs; a true flag therefore requires a non-null parent for
    // addView.
    View root = inflater.inflate(ExploreResources.layout.center_collect_thread_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
