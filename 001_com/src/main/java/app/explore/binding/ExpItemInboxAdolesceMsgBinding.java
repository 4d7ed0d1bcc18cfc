/*
 * Binds the exp_item_inbox_adolesce_msg layout: a ConstraintLayout with a CheckBox, two
 * RoundImageViews and two MirrorTextViews. bind finds each child by id and builds the instance
 * only when all five are present. Otherwise it throws with the first missing id. The inflate
 * overloads inflate the layout and route its root through bind, so every path applies the same
 * checks.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.MirrorTextView;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;

public final class ExpItemInboxAdolesceMsgBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields drop the inbox_ prefix of their ids, and adolesceCheckBox comes from inbox_adolesce_cb.
   * The others map directly, for example adolesceRedDot from inbox_adolesce_red_dot.
   */
  @NonNull
  public final CheckBox adolesceCheckBox;

  @NonNull
  public final RoundImageView adolesceIcon;

  @NonNull
  public final RoundImageView adolesceRedDot;

  @NonNull
  public final MirrorTextView adolesceSidebar;

  @NonNull
  public final MirrorTextView adolesceTime;

  private ExpItemInboxAdolesceMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox inboxAdolesceCb, @NonNull RoundImageView inboxAdolesceIcon,
      @NonNull RoundImageView inboxAdolesceRedDot, @NonNull MirrorTextView inboxAdolesceSidebar,
      @NonNull MirrorTextView inboxAdolesceTime) {
    this.rootView = rootView;
    this.adolesceCheckBox = inboxAdolesceCb;
    this.adolesceIcon = inboxAdolesceIcon;
    this.adolesceRedDot = inboxAdolesceRedDot;
    this.adolesceSidebar = inboxAdolesceSidebar;
    this.adolesceTime = inboxAdolesceTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpItemInboxAdolesceMsgBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break reports the first absent view in this
    // order. For example, with both the icon and the time view missing, the message names
    // inbox_adolesce_icon.
    missingId: {
      id = ExploreResources.Id.inbox_adolesce_cb;
      // Assigning to a typed local casts the found view, so a view of another class under one of
      // these ids throws ClassCastException, not the missing-view exception.
      CheckBox inboxAdolesceCb = ViewBindings.findChildViewById(rootView, id);
      if (inboxAdolesceCb == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_adolesce_icon;
      RoundImageView inboxAdolesceIcon = ViewBindings.findChildViewById(rootView, id);
      if (inboxAdolesceIcon == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_adolesce_red_dot;
      RoundImageView inboxAdolesceRedDot = ViewBindings.findChildViewById(rootView, id);
      if (inboxAdolesceRedDot == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_adolesce_sidebar;
      MirrorTextView inboxAdolesceSidebar = ViewBindings.findChildViewById(rootView, id);
      if (inboxAdolesceSidebar == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_adolesce_time;
      MirrorTextView inboxAdolesceTime = ViewBindings.findChildViewById(rootView, id);
      if (inboxAdolesceTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children were found.
      return new ExpItemInboxAdolesceMsgBinding((ConstraintLayout) rootView, inboxAdolesceCb,
          inboxAdolesceIcon, inboxAdolesceRedDot, inboxAdolesceSidebar, inboxAdolesceTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the resource name produced just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExpItemInboxAdolesceMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root without a parent and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpItemInboxAdolesceMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView makes bind receive the layout root rather than
    // parent.
    View root = inflater.inflate(ExploreResources.Layout.exp_item_inbox_adolesce_msg, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
