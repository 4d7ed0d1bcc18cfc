/*
 * Wraps the views of an inbox user-info layout in one object with typed fields: a badge container,
 * a round icon and two mirror text views. Inflation uses
 * ExploreResources.Layout2.exp_item_inbox_lc_user_info and passes the new view to bind. bind
 * either returns an instance with all four child fields set or throws for the first view it cannot
 * find.
 */
package app.explore.binding;

import annotation.NonNull;
import annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.common.view.MirrorTextView;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.usercenter.badge.BadgeItemLayout;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class InboxUserInfoBinding2 implements ViewBindingHolder {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the badge_user_info_layout ID; the constructor receives it as badgeUserInfoLayout.
   */
  @NonNull
  public final BadgeItemLayout userInfoLayout;

  @NonNull
  public final RoundImageView userIcon;

  @NonNull
  public final MirrorTextView userName;

  @NonNull
  public final MirrorTextView userSynopsis;

  /**
   * Parameter names follow the layout IDs while the fields use shorter names; the parameter order
   * must match the argument order used in bind.
   */
  private InboxUserInfoBinding2(@NonNull ConstraintLayout rootView,
      @NonNull BadgeItemLayout badgeUserInfoLayout, @NonNull RoundImageView inboxUserInfoIcon,
      @NonNull MirrorTextView inboxUserInfoName, @NonNull MirrorTextView inboxUserInfoSynopsis) {
    this.rootView = rootView;
    this.userInfoLayout = badgeUserInfoLayout;
    this.userIcon = inboxUserInfoIcon;
    this.userName = inboxUserInfoName;
    this.userSynopsis = inboxUserInfoSynopsis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxUserInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxUserInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ExploreResources.Layout2.exp_item_inbox_lc_user_info, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxUserInfoBinding2 bind(@NonNull View rootView) {
    // Lookups run in a fixed order and each first stores its ID in id. A null at, say,
    // inbox_user_info_name leaves id on that ID for the error below.
    int id = ExploreResources.Id.badge_user_info_layout;
    BadgeItemLayout userInfoLayout = (BadgeItemLayout) ViewFinder.findChildView(rootView, id);
    if (userInfoLayout != null) {
      id = ExploreResources.Id.inbox_user_info_icon;
      RoundImageView userIcon = (RoundImageView) ViewFinder.findChildView(rootView, id);
      if (userIcon != null) {
        id = ExploreResources.Id.inbox_user_info_name;
        MirrorTextView userName = (MirrorTextView) ViewFinder.findChildView(rootView, id);
        if (userName != null) {
          id = ExploreResources.Id.inbox_user_info_synopsis;
          MirrorTextView userSynopsis = (MirrorTextView) ViewFinder.findChildView(rootView, id);
          if (userSynopsis != null) {
            // Throws ClassCastException if the root view is not a ConstraintLayout.
            return new InboxUserInfoBinding2((ConstraintLayout) rootView, userInfoLayout, userIcon,
                userName, userSynopsis);
          }
        }
      }
    }
    // Reached only when one of the four lookups returned null; the message carries that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
