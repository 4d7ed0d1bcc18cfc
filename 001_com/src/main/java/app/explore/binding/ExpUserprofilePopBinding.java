/*
 * Binds the exp_userprofile_pop layout, whose LinearLayout root holds four text views for the all,
 * published, replies and reviews entries. inflate builds the layout and passes it to bind. bind
 * looks up the four IDs in order and either returns an instance holding them or throws
 * NullPointerException naming the first missing ID.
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

public final class ExpUserprofilePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView actAll;

  @NonNull
  public final TextView actPublished;

  @NonNull
  public final TextView actReplies;

  @NonNull
  public final TextView actReviews;

  private ExpUserprofilePopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvActAll,
      @NonNull TextView tvActPublished, @NonNull TextView tvActReplies,
      @NonNull TextView tvActReviews) {
    this.root = rootView;
    this.actAll = tvActAll;
    this.actPublished = tvActPublished;
    this.actReplies = tvActReplies;
    this.actReviews = tvActReviews;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * If tv_act_published is absent, the block is left after the second lookup with id still set to
   * it, so tv_act_replies and tv_act_reviews are not checked. The cast to LinearLayout throws
   * ClassCastException if the root is another type.
   */
  @NonNull
  public static ExpUserprofilePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ExploreResources.Id.tv_act_all;
      TextView tvActAll = ViewBindings.findChildViewById(rootView, id);
      if (tvActAll == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_act_published;
      TextView tvActPublished = ViewBindings.findChildViewById(rootView, id);
      if (tvActPublished == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_act_replies;
      TextView tvActReplies = ViewBindings.findChildViewById(rootView, id);
      if (tvActReplies == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_act_reviews;
      TextView tvActReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvActReviews == null) {
        break missingId;
      }

      return new ExpUserprofilePopBinding((LinearLayout) rootView, tvActAll, tvActPublished,
          tvActReplies, tvActReviews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a null parent the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static ExpUserprofilePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only for layout params during inflation. addView attaches the root only when
   * attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static ExpUserprofilePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ExploreResources.Layout.exp_userprofile_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
