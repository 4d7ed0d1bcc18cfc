/*
 * Wraps the center_community_fragment layout, whose root view is itself a FlingRecyclerView. Both
 * inflate and inflateAttached end in bind, which casts that root and stores the same instance as
 * both root and postList.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oplus.games.gamecenter.detail.widget.fling.FlingRecyclerView;
import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;

/**
 * Binding class for layout: center_community_fragment
 */
public final class CenterCommunityBinding implements ViewBindingHolder {
  @NonNull
  private final FlingRecyclerView root;

  @NonNull
  public final FlingRecyclerView postList;

  private CenterCommunityBinding(@NonNull final FlingRecyclerView rootView,
      @NonNull final FlingRecyclerView rvPost) {
    this.root = rootView;
    this.postList = rvPost;
  }

  @Override
  @NonNull
  public FlingRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static CenterCommunityBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static CenterCommunityBinding inflateAttached(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens below
    // only when asked, and then parent must be non-null or addView throws.
    final View root = inflater.inflate(ExploreResources.Layout.center_community_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterCommunityBinding bind(@NonNull final View rootView) {
    // Without this check a null root would pass the cast and yield a binding with null fields, so
    // it fails here with the parameter name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the post list
    FlingRecyclerView postList = (FlingRecyclerView) rootView;

    // Both fields reference one view, so getRoot() and postList are interchangeable. A root of any
    // other type fails the cast with ClassCastException.
    return new CenterCommunityBinding((FlingRecyclerView) rootView, postList);
  }
}
