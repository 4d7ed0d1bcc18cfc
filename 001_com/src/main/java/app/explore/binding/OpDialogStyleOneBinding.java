/*
 * Binds the op_dialog_style_one layout: a RelativeLayout with title, content, OK and cancel text
 * views and a plain separator view. bind checks each of the five children by id and builds the
 * instance through the private constructor. If one is missing, it throws and names that id. The
 * inflate overloads inflate the layout and then call bind, so a layout missing any of these ids
 * cannot be bound.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class OpDialogStyleOneBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView contentText;

  /**
   * lineOne is typed as plain View, so any view class under dialogLineOne satisfies the lookup.
   */
  @NonNull
  public final View lineOne;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView titleText;

  private OpDialogStyleOneBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogCancel, @NonNull TextView dialogContent, @NonNull View dialogLineOne,
      @NonNull TextView dialogOK, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    // Fields rename their ids: cancelButton from dialogCancel, contentText from dialogContent,
    // lineOne from dialogLineOne, okButton from dialogOK and titleText from dialogTitle.
    this.cancelButton = dialogCancel;
    this.contentText = dialogContent;
    this.lineOne = dialogLineOne;
    this.okButton = dialogOK;
    this.titleText = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpDialogStyleOneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and id keeps the last id tried. For example, with dialogOK
    // and dialogTitle both missing, the exception names dialogOK.
    missingId: {
      id = ExploreResources.Id.dialogCancel;
      // A typed local casts the found view, so a view of an unrelated class under one of these ids
      // throws ClassCastException.
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = ExploreResources.Id.dialogContent;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = ExploreResources.Id.dialogLineOne;
      View dialogLineOne = ViewBindings.findChildViewById(rootView, id);
      if (dialogLineOne == null) {
        break missingId;
      }

      id = ExploreResources.Id.dialogOK;
      TextView dialogOK = ViewBindings.findChildViewById(rootView, id);
      if (dialogOK == null) {
        break missingId;
      }

      id = ExploreResources.Id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast is reached only after all five children were
      // found.
      return new OpDialogStyleOneBinding((RelativeLayout) rootView, dialogCancel, dialogContent,
          dialogLineOne, dialogOK, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OpDialogStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpDialogStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and the root stays detached so bind receives the layout
    // root.
    View root = inflater.inflate(ExploreResources.Layout.op_dialog_style_one, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }
}
