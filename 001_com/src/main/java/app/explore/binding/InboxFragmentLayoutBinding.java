/*
 * Binds the exp_fragment_inbox_layout tree: a toolbar, a ViewPager2, a bottom navigation view, a
 * ConstraintLayout tab container, and three TextView tabs each paired with a RoundImageView.
 * inflate builds the tree and hands it to bind. bind looks up the ten child views in a fixed order
 * and returns a binding only if every one is present. Otherwise it throws naming the first missing
 * id.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.nearx.uikit.widget.NearBottomNavigationView;
import com.heytap.nearx.uikit.widget.NearToolbar;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.R;

import annotation.NonNull;
import annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InboxFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final NearBottomNavigationView inboxBottomMenu;

  @NonNull
  public final TextView inboxInteractiveTab;

  @NonNull
  public final RoundImageView inboxInteractiveTabRed;

  @NonNull
  public final TextView inboxMessageTab;

  @NonNull
  public final RoundImageView inboxMessageTabRed;

  @NonNull
  public final TextView inboxNotifyTab;

  @NonNull
  public final RoundImageView inboxNotifyTabRed;

  @NonNull
  public final ConstraintLayout inboxTabLayout;

  @NonNull
  public final ViewPager2 inboxViewPager;

  @NonNull
  public final NearToolbar toolbar;

  /**
   * Private: bind is the only caller, and it passes the arguments in the same order as the views
   * are looked up.
   */
  private InboxFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NearBottomNavigationView inboxBottomMenu,
      @NonNull TextView inboxInteractiveTab, @NonNull RoundImageView inboxInteractiveTabRed,
      @NonNull TextView inboxMessageTab, @NonNull RoundImageView inboxMessageTabRed,
      @NonNull TextView inboxNotifyTab, @NonNull RoundImageView inboxNotifyTabRed,
      @NonNull ConstraintLayout inboxTabLayout, @NonNull ViewPager2 inboxViewPager,
      @NonNull NearToolbar toolbar) {
    this.root = rootView;
    this.inboxBottomMenu = inboxBottomMenu;
    this.inboxInteractiveTab = inboxInteractiveTab;
    this.inboxInteractiveTabRed = inboxInteractiveTabRed;
    this.inboxMessageTab = inboxMessageTab;
    this.inboxMessageTabRed = inboxMessageTabRed;
    this.inboxNotifyTab = inboxNotifyTab;
    this.inboxNotifyTabRed = inboxNotifyTabRed;
    this.inboxTabLayout = inboxTabLayout;
    this.inboxViewPager = inboxViewPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InboxFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. When attachToParent is true the root is added
    // with addView, which needs the parent to be non-null.
    View root = inflater.inflate(R.layout.exp_fragment_inbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxFragmentLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each step writes id before searching, so a break leaves id naming exactly the view that was
    // not found.
    missingId: {
      id = R.id.inbox_bottom_menu;
      NearBottomNavigationView inboxBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (inboxBottomMenu == null) {
        break missingId;
      }

      id = R.id.inbox_interactive_tab;
      TextView inboxInteractiveTab = ViewBindings.findChildViewById(rootView, id);
      if (inboxInteractiveTab == null) {
        break missingId;
      }

      // Each tab's RoundImageView is required too: a layout lacking inbox_interactive_tab_red
      // fails here even though the tab's TextView was found.
      id = R.id.inbox_interactive_tab_red;
      RoundImageView inboxInteractiveTabRed = ViewBindings.findChildViewById(rootView, id);
      if (inboxInteractiveTabRed == null) {
        break missingId;
      }

      id = R.id.inbox_message_tab;
      TextView inboxMessageTab = ViewBindings.findChildViewById(rootView, id);
      if (inboxMessageTab == null) {
        break missingId;
      }

      id = R.id.inbox_message_tab_red;
      RoundImageView inboxMessageTabRed = ViewBindings.findChildViewById(rootView, id);
      if (inboxMessageTabRed == null) {
        break missingId;
      }

      id = R.id.inbox_notify_tab;
      TextView inboxNotifyTab = ViewBindings.findChildViewById(rootView, id);
      if (inboxNotifyTab == null) {
        break missingId;
      }

      id = R.id.inbox_notify_tab_red;
      RoundImageView inboxNotifyTabRed = ViewBindings.findChildViewById(rootView, id);
      if (inboxNotifyTabRed == null) {
        break missingId;
      }

      id = R.id.inbox_tab_layout;
      ConstraintLayout inboxTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (inboxTabLayout == null) {
        break missingId;
      }

      id = R.id.inbox_view_pager;
      // The generic lookup casts on assignment, so a view that is not a ViewPager2 under this id
      // throws ClassCastException instead of reaching the missing-view path.
      ViewPager2 inboxViewPager = ViewBindings.findChildViewById(rootView, id);
      if (inboxViewPager == null) {
        break missingId;
      }

      // This is the last lookup; if only it fails, all nine earlier views were found and the error
      // names the toolbar id.
      id = R.id.toolbar;
      NearToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has succeeded.
      return new InboxFragmentLayoutBinding((ConstraintLayout) rootView, inboxBottomMenu,
          inboxInteractiveTab, inboxInteractiveTabRed, inboxMessageTab, inboxMessageTabRed,
          inboxNotifyTab, inboxNotifyTabRed, inboxTabLayout, inboxViewPager, toolbar);
    }
    // Converts the failing int id to its package:type/entry name for the message. An id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
