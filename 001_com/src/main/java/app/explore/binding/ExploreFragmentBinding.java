/*
 * Binds the exp_fragment_explore_layout layout: a ConstraintLayout root holding an
 * ExpLoadingStateView, a TabLayout, a ViewPager2, and the login, search, message and message_red
 * images. inflate and inflateAttached feed the inflated root into bind, which resolves seven
 * children by ID in a fixed order and throws NullPointerException at the first missing one.
 * topLayout is not looked up; it is the root itself, so getRoot() and topLayout return the same
 * instance.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.oplus.common.view.OpRoundImageView;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.views.ExpLoadingStateView;
import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * Binding class for layout: exp_fragment_explore_layout
 */
public final class ExploreFragmentBinding implements ViewBindingHolder {
  /**
   * Same object as topLayout; kept private and returned by getRoot() for ViewBindingHolder.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ExpLoadingStateView pagerLoading;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final OpRoundImageView login;

  @NonNull
  public final ImageView message;

  @NonNull
  public final RoundImageView messageRed;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Arguments follow the order in which bind resolves them, ending with the root passed a second
   * time as exploreTopLayout.
   */
  private ExploreFragmentBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ExpLoadingStateView expPagerLoading, @NonNull final TabLayout expTabLayout,
      @NonNull final OpRoundImageView exploreLogin, @NonNull final ImageView exploreMessage,
      @NonNull final RoundImageView exploreMessageRed, @NonNull final ViewPager2 explorePager,
      @NonNull final ImageView exploreSearch, @NonNull final ConstraintLayout exploreTopLayout) {
    this.root = rootView;
    this.pagerLoading = expPagerLoading;
    this.tabLayout = expTabLayout;
    this.login = exploreLogin;
    this.message = exploreMessage;
    this.messageRed = exploreMessageRed;
    this.pager = explorePager;
    this.search = exploreSearch;
    this.topLayout = exploreTopLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExploreFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return ExploreFragmentBinding.inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ExploreFragmentBinding inflateAttached(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself. When attachToParent is
    // true the parent must be non-null, since addView is called on it directly.
    final View root = inflater.inflate(ExploreResources.Layout.exp_fragment_explore_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ExploreFragmentBinding.bind(root);
  }

  @NonNull
  public static ExploreFragmentBinding bind(@NonNull final View rootView) {
    // id is reassigned before every lookup, so each failure message names the ID just searched.
    int id = ExploreResources.Id.exp_pager_loading;
    final ExpLoadingStateView expPagerLoading = (ExpLoadingStateView) ViewFinder.findChildView(rootView, id);

    if (expPagerLoading == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.exp_tab_layout;
    final TabLayout expTabLayout = (TabLayout) ViewFinder.findChildView(rootView, id);
    // Checks run in sequence: with exp_pager_loading present but exp_tab_layout absent, the
    // exception names exp_tab_layout and the remaining IDs are not looked up.
    if (expTabLayout == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.explore_login;
    final OpRoundImageView exploreLogin = (OpRoundImageView) ViewFinder.findChildView(rootView, id);
    if (exploreLogin == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.explore_message;
    final ImageView exploreMessage = (ImageView) ViewFinder.findChildView(rootView, id);
    if (exploreMessage == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.explore_message_red;
    final RoundImageView exploreMessageRed = (RoundImageView) ViewFinder.findChildView(rootView, id);
    if (exploreMessageRed == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.explore_pager;
    // The ViewPager2 and the TabLayout are found independently and nothing here links them, so any
    // wiring between them must happen after bind returns.
    final ViewPager2 explorePager = (ViewPager2) ViewFinder.findChildView(rootView, id);
    if (explorePager == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.explore_search;
    final ImageView exploreSearch = (ImageView) ViewFinder.findChildView(rootView, id);
    if (exploreSearch == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    // The top layout is the root view itself
    final ConstraintLayout exploreTopLayout = (ConstraintLayout) rootView;

    // A root that is not a ConstraintLayout fails with ClassCastException. The same root fills
    // both the root and topLayout slots.
    return new ExploreFragmentBinding((ConstraintLayout) rootView, expPagerLoading, expTabLayout, exploreLogin, exploreMessage, exploreMessageRed, explorePager, exploreSearch, exploreTopLayout);
  }
}
