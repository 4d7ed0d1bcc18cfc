/*
 * Binds the exp_search_activity layout: an EditText, a Guideline, an ImageView, a TextView and a
 * plain View under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind
 * looks up these five children by id in order and throws naming the first one it cannot find.
 * searchContainer is not looked up; it is the root view itself.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import annotation.NonNull;
import annotation.Nullable;
import com.oplus.games.explore.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final View viewDivider;

  /**
   * Private; bind passes the same object for both rootView and searchContainer.
   */
  private SearchActivityBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearchInput,
      @NonNull Guideline guilineTop, @NonNull ImageView ivSearchClear,
      @NonNull ConstraintLayout searchContainer, @NonNull TextView tvSearchCancel,
      @NonNull View viewDivider) {
    this.root = rootView;
    this.etSearchInput = etSearchInput;
    this.guidelineTop = guilineTop;
    this.ivSearchClear = ivSearchClear;
    this.searchContainer = searchContainer;
    this.tvSearchCancel = tvSearchCancel;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.exp_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.et_search_input;
      EditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      // The Guideline is looked up like any other child; a missing id jumps to the error path with
      // id set to R.id.guiline_top.
      id = R.id.guiline_top;
      Guideline guilineTop = ViewBindings.findChildViewById(rootView, id);
      if (guilineTop == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast directly, so searchContainer and root end up as
      // the same ConstraintLayout and this step never breaks out. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout searchContainer = (ConstraintLayout) rootView;

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // rootView is cast a second time for root; it already passed the same cast above, so this
      // one cannot fail.
      return new SearchActivityBinding((ConstraintLayout) rootView, etSearchInput, guilineTop,
          ivSearchClear, searchContainer, tvSearchCancel, viewDivider);
    }
    // For example, if view_divider is missing, id is R.id.view_divider and the message ends with
    // its package:id/view_divider name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
