/*
 * Wraps a list-end layout that holds a single text view, found by the content ID, under a
 * ConstraintLayout root. inflate builds ExploreResources.Layout2.op_list_end_text and hands it to
 * bind, which returns a binding or throws if the text view is absent.
 */
package app.explore.binding;

import annotation.NonNull;
import annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.ExploreResources;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class ListEndTextBinding2 implements ViewBindingHolder {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  private ListEndTextBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEndTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEndTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ExploreResources.Layout2.op_list_end_text, parent, false);
    // Attaching needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEndTextBinding2 bind(@NonNull View rootView) {
    int id = ExploreResources.Id.content;
    TextView content = (TextView) ViewFinder.findChildView(rootView, id);
    if (content != null) {
      // The cast throws ClassCastException when the root is some other layout type.
      return new ListEndTextBinding2((ConstraintLayout) rootView, content);
    }
    // With only one lookup, id here is always the content ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
