/*
 * Wraps an inflated exp_item_hint_title layout, a ConstraintLayout root with a hint image and a
 * title text. bind finds both children by id, hint first, and builds the holder only when both
 * exist. The inflate overloads create the view and pass it to bind.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ExpItemHintTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView hint;

  @NonNull
  public final TextView title;

  private ExpItemHintTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hint,
      @NonNull TextView title) {
    this.root = rootView;
    this.hint = hint;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExpItemHintTitleBinding bind(@NonNull View rootView) {
    int id;
    // If the hint view is missing, the block is left at once with id still equal to
    // ExploreResources.Id.hint. The title lookup is then skipped and the exception reports the
    // hint id.
    missingId: {
      id = ExploreResources.Id.hint;
      ImageView hint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = ExploreResources.Id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ExpItemHintTitleBinding((ConstraintLayout) rootView, hint, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExpItemHintTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpItemHintTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {

    View root = inflater.inflate(ExploreResources.Layout2.exp_item_hint_title, parent, false);
    // Attachment happens here rather than during inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
