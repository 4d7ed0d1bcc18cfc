/*
 * Binds the exp_item_inbox_user_info layout, whose ConstraintLayout root holds a BadgeItemLayout,
 * a RoundImageView icon and two MirrorTextView fields for a name and a synopsis. bind looks each
 * one up by id in a fixed order, casting to those view classes, and throws NullPointerException
 * naming the first id absent from the tree. The inflate overloads inflate the layout and hand the
 * result to bind, and the private constructor stores each view in a final field.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.MirrorTextView;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.usercenter.badge.BadgeItemLayout;

public final class InboxUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BadgeItemLayout badgeUserInfoLayout;

  @NonNull
  public final RoundImageView inboxUserInfoIcon;

  @NonNull
  public final MirrorTextView inboxUserInfoName;

  @NonNull
  public final MirrorTextView inboxUserInfoSynopsis;

  private InboxUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeItemLayout badgeUserInfoLayout, @NonNull RoundImageView inboxUserInfoIcon,
      @NonNull MirrorTextView inboxUserInfoName,
      @NonNull MirrorTextView inboxUserInfoSynopsis) {
    this.root = rootView;
    this.badgeUserInfoLayout = badgeUserInfoLayout;
    this.inboxUserInfoIcon = inboxUserInfoIcon;
    this.inboxUserInfoName = inboxUserInfoName;
    this.inboxUserInfoSynopsis = inboxUserInfoSynopsis;
  }

  @NonNull
  public static InboxUserInfoBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup; after a null result it still holds that lookup's id for the
    // message below.
    int viewId;
    viewId = ExploreResources.Id.badge_user_info_layout;
    // The casts to BadgeItemLayout, RoundImageView and MirrorTextView hold only if the layout
    // declares those classes or subclasses for these ids; otherwise ClassCastException is thrown
    // before any null check.
    BadgeItemLayout badgeUserInfoLayout = (BadgeItemLayout)ViewBindings.findChildViewById(rootView, viewId);
    if (badgeUserInfoLayout != null) {
      viewId = ExploreResources.Id.inbox_user_info_icon;
      RoundImageView inboxUserInfoIcon = (RoundImageView)ViewBindings.findChildViewById(rootView, viewId);
      if (inboxUserInfoIcon != null) {
        viewId = ExploreResources.Id.inbox_user_info_name;
        MirrorTextView inboxUserInfoName = (MirrorTextView)ViewBindings.findChildViewById(rootView, viewId);
        if (inboxUserInfoName != null) {
          viewId = ExploreResources.Id.inbox_user_info_synopsis;
          MirrorTextView inboxUserInfoSynopsis = (MirrorTextView)ViewBindings.findChildViewById(rootView, viewId);
          if (inboxUserInfoSynopsis != null) {
            // Reached only when all four lookups succeed, so no @NonNull field is left null.
            return new InboxUserInfoBinding((ConstraintLayout) rootView, badgeUserInfoLayout, inboxUserInfoIcon, inboxUserInfoName, inboxUserInfoSynopsis);
          }
        }
      }
    }
    // viewId holds the id of the first required child that was not found
    String resourceName = rootView.getResources().getResourceName(viewId);
    // Example: with inbox_user_info_name missing, the first two checks pass and the third fails,
    // so the message names inbox_user_info_name even if the synopsis is also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static InboxUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item view itself, which bind needs; parent,
    // if given, supplies its LayoutParams.
    View view = inflater.inflate(ExploreResources.Layout.exp_item_inbox_user_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
