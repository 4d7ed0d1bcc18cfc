/*
 * Binds the exp_center_intro_activity layout: a ConstraintLayout holding a save button, an
 * EditText, a back image, a tip text and a Group with three CheckedTextViews for the length count,
 * maximum and tip. inflate turns the layout into views and hands the root to bind. bind resolves
 * all eight children by id before calling the private constructor, so callers get either a fully
 * filled instance or an exception.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.MirrorImageView;
import com.oplus.games.explore.ExploreResources;

public final class ExpCenterIntroBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final MirrorImageView backImage;

  /**
   * This is a ConstraintLayout Group. The lookup only checks that a view with id length_container
   * exists; it does not check which views the group refers to.
   */
  @NonNull
  public final Group lengthContainer;

  @NonNull
  public final CheckedTextView lengthCountText;

  @NonNull
  public final CheckedTextView lengthMaxText;

  @NonNull
  public final CheckedTextView lengthTipText;

  @NonNull
  public final TextView tipText;

  private ExpCenterIntroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSave,
      @NonNull EditText etContent, @NonNull MirrorImageView ivBack, @NonNull Group lengthContainer,
      @NonNull CheckedTextView tvLengthCount, @NonNull CheckedTextView tvLengthMax,
      @NonNull CheckedTextView tvLengthTip, @NonNull TextView tvTip) {
    this.rootView = rootView;
    // Field names differ from the ids: saveButton comes from btn_save, contentEditText from
    // et_content, backImage from iv_back, tipText from tv_tip, and the three length texts from
    // tv_length_count, tv_length_max and tv_length_tip.
    this.saveButton = btnSave;
    this.contentEditText = etContent;
    this.backImage = ivBack;
    this.lengthContainer = lengthContainer;
    this.lengthCountText = tvLengthCount;
    this.lengthMaxText = tvLengthMax;
    this.lengthTipText = tvLengthTip;
    this.tipText = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpCenterIntroBinding bind(@NonNull View rootView) {
    int id;
    // If several views are absent, only the first in this lookup order is reported, because id
    // keeps the last value assigned before the break. For example, with et_content and tv_tip both
    // missing, the message names et_content.
    missingId: {
      id = ExploreResources.Id.btn_save;
      // Each typed local casts the found view, so a view of an unrelated class under one of these
      // ids throws ClassCastException rather than being reported as missing.
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ExploreResources.Id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = ExploreResources.Id.iv_back;
      MirrorImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ExploreResources.Id.length_container;
      Group lengthContainer = ViewBindings.findChildViewById(rootView, id);
      if (lengthContainer == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_length_count;
      CheckedTextView tvLengthCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthCount == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_length_max;
      CheckedTextView tvLengthMax = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthMax == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_length_tip;
      CheckedTextView tvLengthTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthTip == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root class throws here,
      // after all children were found.
      return new ExpCenterIntroBinding((ConstraintLayout) rootView, btnSave, etContent, ivBack,
          lengthContainer, tvLengthCount, tvLengthMax, tvLengthTip, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as a NullPointerException with the resource name appended; bind
    // never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExpCenterIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpCenterIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means the returned root is the layout's
    // root, not parent.
    View root = inflater.inflate(ExploreResources.Layout.exp_center_intro_activity, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
