/*
 * Binds the exp_item_game_comment_end layout, a ConstraintLayout root with one required TextView
 * named content. inflate and inflateAttached both end in bind, which finds content by ID and fails
 * fast if it is missing.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * Binding class for layout: exp_item_game_comment_end
 */
public final class ExpItemGameCommentEndBinding implements ViewBindingHolder {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView content;

  private ExpItemGameCommentEndBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView content) {
    this.root = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExpItemGameCommentEndBinding inflate(@NonNull final LayoutInflater inflater) {
    return ExpItemGameCommentEndBinding.inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ExpItemGameCommentEndBinding inflateAttached(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent, if any, only provides layout params because attachToRoot is false. Attaching is
    // done explicitly below when attachToParent is true, which then requires a non-null parent.
    final View root = inflater.inflate(ExploreResources.Layout.exp_item_game_comment_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ExpItemGameCommentEndBinding.bind(root);
  }

  @NonNull
  public static ExpItemGameCommentEndBinding bind(@NonNull final View rootView) {
    int id = ExploreResources.Id.content;
    final TextView content = (TextView) ViewFinder.findChildView(rootView, id);

    // A missing content view raises NullPointerException with the resource name from
    // getResourceName, so the binding never holds a null field.
    if (content == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ExpItemGameCommentEndBinding((ConstraintLayout) rootView, content);
  }
}
