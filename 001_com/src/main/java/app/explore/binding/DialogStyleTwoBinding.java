/*
 * Binds the dialog layout whose root is a RelativeLayout, giving typed access to its title,
 * content, OK and cancel TextViews. inflate builds the view and delegates to bind, which looks up
 * the four children in the order cancel, content, OK, title and throws naming the first one
 * absent.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class DialogStyleTwoBinding implements ViewBindingHolder {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters carry the layout-id names while the fields use shorter ones; the mapping is one to
   * one, in declaration order.
   */
  private DialogStyleTwoBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogCancel,
      @NonNull TextView dialogContent, @NonNull TextView dialogOK,
      @NonNull TextView dialogTitle) {
    this.root = rootView;
    this.cancelText = dialogCancel;
    this.contentText = dialogContent;
    this.okText = dialogOK;
    this.titleText = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogStyleTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is attached only through the addView below,
    // which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(ExploreResources.Layout.op_dialog_style_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStyleTwoBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    // If both dialogCancel and dialogTitle are missing, only dialogCancel is reported, because the
    // lookups stop at the first failure.
    missingId: {
      id = ExploreResources.Id.dialogCancel;
      TextView dialogCancel = (TextView) ViewFinder.findChildView(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = ExploreResources.Id.dialogContent;
      TextView dialogContent = (TextView) ViewFinder.findChildView(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = ExploreResources.Id.dialogOK;
      TextView dialogOK = (TextView) ViewFinder.findChildView(rootView, id);
      if (dialogOK == null) {
        break missingId;
      }

      id = ExploreResources.Id.dialogTitle;
      TextView dialogTitle = (TextView) ViewFinder.findChildView(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of the wrong type surfaces as
      // ClassCastException only when all four TextViews exist.
      return new DialogStyleTwoBinding((RelativeLayout) rootView, dialogCancel, dialogContent,
          dialogOK, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
