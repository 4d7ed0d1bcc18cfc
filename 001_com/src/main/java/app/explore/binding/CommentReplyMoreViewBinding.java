/*
 * Binds the exp_item_comment_reply_more_view layout: a LinearLayout root holding one required
 * TextView, show_all_comments. inflate and inflateWithParent produce the root and pass it to bind,
 * which looks up the text view and builds the binding that holds both views.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class CommentReplyMoreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView showAllComments;

  private CommentReplyMoreViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView showAllComments) {
    this.root = rootView;
    this.showAllComments = showAllComments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommentReplyMoreViewBinding bind(@NonNull View rootView) {
    // With one required child, a plain if takes the place of the labeled block used by the
    // multi-view bindings here, and it gives the same exception and message format.
    int id = ExploreResources.Id.show_all_comments;
    TextView showAllComments = ViewBindings.findChildViewById(rootView, id);
    if (showAllComments == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CommentReplyMoreViewBinding((LinearLayout) rootView, showAllComments);
  }

  @NonNull
  public static CommentReplyMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static CommentReplyMoreViewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent, when given, only supplies layout params. Attachment
    // happens in addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ExploreResources.Layout2.exp_item_comment_reply_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
