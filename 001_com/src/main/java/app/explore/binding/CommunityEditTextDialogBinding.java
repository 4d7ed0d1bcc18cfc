/*
 * Wraps the views of a dialog layout in one object with typed fields: a title, a subtitle, an
 * editable text field and two buttons. Both inflate methods build
 * ExploreResources.Layout2.exp_community_edittext_dialog and pass the new view to bind. Code that
 * already holds the inflated view can call bind directly. bind finds each child by ID and either
 * returns an instance with all five fields set or throws, so a returned binding holds no null
 * view.
 */
package app.explore.binding;

import annotation.NonNull;
import annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.ExploreResources;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class CommunityEditTextDialogBinding implements ViewBindingHolder {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogOK;

  @NonNull
  public final TextView dialogSubTitle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText etContent;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private CommunityEditTextDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCancel, @NonNull TextView dialogOK, @NonNull TextView dialogSubTitle,
      @NonNull TextView dialogTitle, @NonNull EditText etContent) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogOK = dialogOK;
    this.dialogSubTitle = dialogSubTitle;
    this.dialogTitle = dialogTitle;
    this.etContent = etContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityEditTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityEditTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the new view with layout
    // params from parent without adding it; adding is done separately below.
    View root = inflater.inflate(ExploreResources.Layout2.exp_community_edittext_dialog, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityEditTextDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so if any lookup returns null and control
    // drops out of the nested checks, id names the missing view.
    int id = ExploreResources.Id.dialogCancel;
    TextView dialogCancel = (TextView) ViewFinder.findChildView(rootView, id);
    if (dialogCancel != null) {
      id = ExploreResources.Id.dialogOK;
      TextView dialogOK = (TextView) ViewFinder.findChildView(rootView, id);
      if (dialogOK != null) {
        id = ExploreResources.Id.dialog_sub_Title;
        TextView dialogSubTitle = (TextView) ViewFinder.findChildView(rootView, id);
        if (dialogSubTitle != null) {
          id = ExploreResources.Id.dialogTitle;
          TextView dialogTitle = (TextView) ViewFinder.findChildView(rootView, id);
          if (dialogTitle != null) {
            id = ExploreResources.Id.et_content;
            EditText etContent = (EditText) ViewFinder.findChildView(rootView, id);
            if (etContent != null) {
              return new CommunityEditTextDialogBinding((ConstraintLayout) rootView, dialogCancel,
                  dialogOK, dialogSubTitle, dialogTitle, etContent);
            }
          }
        }
      }
    }
    // Reached only after a failed lookup. The resource name, for example the dialogOK entry when
    // only that view is absent, makes the error point at the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
