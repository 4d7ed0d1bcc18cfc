/*
 * Binds the exp_item_comment_reply_view layout, a LinearLayout root holding the comment_in_review
 * and reply_comments_content TextViews. bind locates both by id in that order and throws
 * NullPointerException with the resource name of whichever is missing first. The inflate overloads
 * inflate the layout and then call bind.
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

public final class CommentReplyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView commentInReview;

  @NonNull
  public final TextView replyCommentsContent;

  private CommentReplyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentInReview, @NonNull TextView replyCommentsContent) {
    this.root = rootView;
    this.commentInReview = commentInReview;
    this.replyCommentsContent = replyCommentsContent;
  }

  @NonNull
  public static CommentReplyViewBinding bind(@NonNull View rootView) {
    // Both lookups share viewId so the failure path can report the id whose lookup came back null.
    int viewId;
    viewId = ExploreResources.Id.comment_in_review;
    TextView commentInReview = (TextView)ViewBindings.findChildViewById(rootView, viewId);
    if (commentInReview != null) {
      viewId = ExploreResources.Id.reply_comments_content;
      TextView replyCommentsContent = (TextView)ViewBindings.findChildViewById(rootView, viewId);
      if (replyCommentsContent != null) {
        // Casting the root requires the layout's top element to be a LinearLayout, or
        // ClassCastException is thrown.
        return new CommentReplyViewBinding((LinearLayout) rootView, commentInReview, replyCommentsContent);
      }
    }
    // viewId holds the id of the first required child that was not found
    String resourceName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static CommentReplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(ExploreResources.Layout.exp_item_comment_reply_view, parent, false);
    // With attachToParent true, parent must be non-null; the view is added with the LayoutParams
    // the inflater generated from that parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
