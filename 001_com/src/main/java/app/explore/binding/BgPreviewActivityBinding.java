/*
 * Holds typed references to the views of the exp_bg_preview_activity layout. Callers either go
 * through inflate, which builds the view tree and hands it to bind, or call bind directly on an
 * existing tree. bind looks up each required child in a fixed order. It returns a binding holding
 * all of them, or throws naming the first id it could not find.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import annotation.NonNull;
import annotation.Nullable;
import com.oplus.games.explore.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BgPreviewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final UserCenterHeaderBinding expandedHeaderLayout;

  @NonNull
  public final ImageView ivPreviewBack;

  @NonNull
  public final ImageView ivPreviewDone;

  @NonNull
  public final TextView tvPreviewComents;

  @NonNull
  public final TextView tvPreviewPosts;

  @NonNull
  public final TextView tvPreviewReplies;

  @NonNull
  public final TextView tvPreviewTitle;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind after every view has been found non-null.
   */
  private BgPreviewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserCenterHeaderBinding expandedHeaderLayout, @NonNull ImageView ivPreviewBack,
      @NonNull ImageView ivPreviewDone, @NonNull TextView tvPreviewComents,
      @NonNull TextView tvPreviewPosts, @NonNull TextView tvPreviewReplies,
      @NonNull TextView tvPreviewTitle, @NonNull View vLine) {
    this.root = rootView;
    this.expandedHeaderLayout = expandedHeaderLayout;
    this.ivPreviewBack = ivPreviewBack;
    this.ivPreviewDone = ivPreviewDone;
    this.tvPreviewComents = tvPreviewComents;
    this.tvPreviewPosts = tvPreviewPosts;
    this.tvPreviewReplies = tvPreviewReplies;
    this.tvPreviewTitle = tvPreviewTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BgPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done by hand below. With
    // attachToParent true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.exp_bg_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgPreviewActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each lookup sets id first, so on a break the variable names the view that was missing. For
    // example, if only v_line is absent, every earlier lookup succeeds and the error names the
    // v_line id.
    missingId: {
      id = R.id.expanded_header_layout;
      View expandedHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedHeaderLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, so it runs even when a later
      // view in this list turns out to be missing.
      UserCenterHeaderBinding binding_expandedHeaderLayout = UserCenterHeaderBinding.bind(expandedHeaderLayout);

      id = R.id.iv_preview_back;
      ImageView ivPreviewBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewBack == null) {
        break missingId;
      }

      id = R.id.iv_preview_done;
      ImageView ivPreviewDone = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewDone == null) {
        break missingId;
      }

      id = R.id.tv_preview_coments;
      TextView tvPreviewComents = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewComents == null) {
        break missingId;
      }

      id = R.id.tv_preview_posts;
      TextView tvPreviewPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewPosts == null) {
        break missingId;
      }

      id = R.id.tv_preview_replies;
      TextView tvPreviewReplies = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewReplies == null) {
        break missingId;
      }

      id = R.id.tv_preview_title;
      TextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new BgPreviewActivityBinding((ConstraintLayout) rootView, binding_expandedHeaderLayout,
          ivPreviewBack, ivPreviewDone, tvPreviewComents, tvPreviewPosts, tvPreviewReplies,
          tvPreviewTitle, vLine);
    }
    // getResourceName gives the full package:type/entry name, so the message reads like "Missing
    // required view with ID: <package>:id/v_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
