/*
 * Holds typed references to the eleven child views of the comment-edit layout and to its
 * ConstraintLayout root, so callers reach them without repeated lookups. Callers either inflate
 * the layout, which then passes the new root to bind, or hand an already-inflated root straight to
 * bind. bind resolves each child by resource id in a fixed order and builds the holder only when
 * every lookup returned a view. All fields are final and set once in the private constructor, so
 * every field of a returned instance is non-null.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class CommentEditBinding implements ViewBindingHolder {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CheckedTextView chkCollect;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final View editLine;

  /**
   * A ConstraintLayout Group is a helper rather than a container: setting its visibility applies
   * to each view it references, not to a subtree.
   */
  @NonNull
  public final Group hintGroup;

  @NonNull
  public final EditText msgEditText;

  @NonNull
  public final ImageView submitComment;

  @NonNull
  public final TextView videoCommentCount;

  @NonNull
  public final LottieAnimationView greatAnim;

  /**
   * A nested ConstraintLayout found by id like the other children; it is a different object from
   * the root.
   */
  @NonNull
  public final ConstraintLayout greatGroup;

  @NonNull
  public final ImageView greatImg;

  @NonNull
  public final TextView greatNum;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private CommentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView chkCollect, @NonNull ImageView expCommentIcon,
      @NonNull View expEditLine, @NonNull Group expHintGroup, @NonNull EditText expMsgEditText,
      @NonNull ImageView expSubmitComment, @NonNull TextView expVideoCommentCount,
      @NonNull LottieAnimationView greatAnim, @NonNull ConstraintLayout greatGroup,
      @NonNull ImageView greatImg, @NonNull TextView greatNum) {
    this.root = rootView;
    this.chkCollect = chkCollect;
    this.commentIcon = expCommentIcon;
    this.editLine = expEditLine;
    this.hintGroup = expHintGroup;
    this.msgEditText = expMsgEditText;
    this.submitComment = expSubmitComment;
    this.videoCommentCount = expVideoCommentCount;
    this.greatAnim = greatAnim;
    this.greatGroup = greatGroup;
    this.greatImg = greatImg;
    this.greatNum = greatNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated layout itself while still taking
    // layout params from parent; attaching is left to the addView below.
    View root = inflater.inflate(ExploreResources.Layout.exp_comment_edit_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentEditBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    // Each break leaves this labeled block with id still holding the identifier of the lookup that
    // failed. Example: if the first seven views are found and great_anim is absent, the eighth
    // check breaks out, the last four lookups never run, and the message names great_anim.
    missingId: {
      id = ExploreResources.Id.chk_collect;
      CheckedTextView chkCollect = (CheckedTextView) ViewFinder.findChildView(rootView, id);
      if (chkCollect == null) {
        break missingId;
      }

      id = ExploreResources.Id.exp_comment_icon;
      ImageView commentIcon = (ImageView) ViewFinder.findChildView(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = ExploreResources.Id.exp_edit_line;
      // No cast here because the field is a plain View, so a view of any type with this id is
      // accepted.
      View editLine = ViewFinder.findChildView(rootView, id);
      if (editLine == null) {
        break missingId;
      }

      id = ExploreResources.Id.exp_hint_group;
      Group hintGroup = (Group) ViewFinder.findChildView(rootView, id);
      if (hintGroup == null) {
        break missingId;
      }

      id = ExploreResources.Id.exp_msg_editText;
      EditText msgEditText = (EditText) ViewFinder.findChildView(rootView, id);
      if (msgEditText == null) {
        break missingId;
      }

      id = ExploreResources.Id.exp_submit_comment;
      ImageView submitComment = (ImageView) ViewFinder.findChildView(rootView, id);
      if (submitComment == null) {
        break missingId;
      }

      id = ExploreResources.Id.exp_video_comment_count;
      TextView videoCommentCount = (TextView) ViewFinder.findChildView(rootView, id);
      if (videoCommentCount == null) {
        break missingId;
      }

      id = ExploreResources.Id.great_anim;
      LottieAnimationView greatAnim = (LottieAnimationView) ViewFinder.findChildView(rootView, id);
      if (greatAnim == null) {
        break missingId;
      }

      id = ExploreResources.Id.great_group;
      ConstraintLayout greatGroup = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (greatGroup == null) {
        break missingId;
      }

      id = ExploreResources.Id.great_img;
      ImageView greatImg = (ImageView) ViewFinder.findChildView(rootView, id);
      if (greatImg == null) {
        break missingId;
      }

      id = ExploreResources.Id.great_num;
      TextView greatNum = (TextView) ViewFinder.findChildView(rootView, id);
      if (greatNum == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a missing child is reported before
      // a root of the wrong type could raise ClassCastException.
      return new CommentEditBinding((ConstraintLayout) rootView, chkCollect, commentIcon, editLine,
          hintGroup, msgEditText, submitComment, videoCommentCount, greatAnim, greatGroup, greatImg,
          greatNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
