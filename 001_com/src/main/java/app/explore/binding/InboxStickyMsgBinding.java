/*
 * Binds the exp_item_inbox_sticky_msg layout: a ConstraintLayout root with a check box, two
 * RoundImageViews and three MirrorTextViews. inflate and inflateWithParent inflate it and pass the
 * root to bind. bind resolves all six children by id in a fixed order and stops at the first one
 * that is absent. The private constructor then stores them in final public fields, so the binding
 * never changes after bind returns.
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

public final class InboxStickyMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CheckBox inboxStickyCb;

  @NonNull
  public final RoundImageView inboxStickyIcon;

  @NonNull
  public final MirrorTextView inboxStickyQuoteContent;

  @NonNull
  public final RoundImageView inboxStickyRedDot;

  @NonNull
  public final MirrorTextView inboxStickySidebar;

  @NonNull
  public final MirrorTextView inboxStickyTime;

  /**
   * Reachable only through bind, so each argument has already passed its null check.
   */
  private InboxStickyMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox inboxStickyCb, @NonNull RoundImageView inboxStickyIcon,
      @NonNull MirrorTextView inboxStickyQuoteContent,
      @NonNull RoundImageView inboxStickyRedDot, @NonNull MirrorTextView inboxStickySidebar,
      @NonNull MirrorTextView inboxStickyTime) {
    this.root = rootView;
    this.inboxStickyCb = inboxStickyCb;
    this.inboxStickyIcon = inboxStickyIcon;
    this.inboxStickyQuoteContent = inboxStickyQuoteContent;
    this.inboxStickyRedDot = inboxStickyRedDot;
    this.inboxStickySidebar = inboxStickySidebar;
    this.inboxStickyTime = inboxStickyTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Example: if inbox_sticky_red_dot is absent, id is set to it at the fourth lookup and the break
   * skips the remaining two. The exception then names inbox_sticky_red_dot even if
   * inbox_sticky_time is missing too.
   */
  @NonNull
  public static InboxStickyMsgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = ExploreResources.Id.inbox_sticky_cb;
      CheckBox inboxStickyCb = ViewBindings.findChildViewById(rootView, id);
      if (inboxStickyCb == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_sticky_icon;
      RoundImageView inboxStickyIcon = ViewBindings.findChildViewById(rootView, id);
      if (inboxStickyIcon == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_sticky_quote_content;
      MirrorTextView inboxStickyQuoteContent = ViewBindings.findChildViewById(rootView, id);
      if (inboxStickyQuoteContent == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_sticky_red_dot;
      RoundImageView inboxStickyRedDot = ViewBindings.findChildViewById(rootView, id);
      if (inboxStickyRedDot == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_sticky_sidebar;
      MirrorTextView inboxStickySidebar = ViewBindings.findChildViewById(rootView, id);
      if (inboxStickySidebar == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_sticky_time;
      MirrorTextView inboxStickyTime = ViewBindings.findChildViewById(rootView, id);
      if (inboxStickyTime == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown after all six lookups have succeeded.
      return new InboxStickyMsgBinding((ConstraintLayout) rootView, inboxStickyCb, inboxStickyIcon,
          inboxStickyQuoteContent, inboxStickyRedDot, inboxStickySidebar, inboxStickyTime);
    }
    // Reached only through a break, so id is the failing lookup's id; getResourceName turns it
    // into the readable package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InboxStickyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static InboxStickyMsgBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params. addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ExploreResources.Layout2.exp_item_inbox_sticky_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
