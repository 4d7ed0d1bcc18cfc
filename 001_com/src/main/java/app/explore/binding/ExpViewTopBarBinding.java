/*
 * Binds the exp_view_top_bar layout: a ConstraintLayout root with three RoundImageView icons, a
 * title TextView and a plain View, navLine. Each entry point ends in bind, which resolves the five
 * children in a fixed order and passes them to the private constructor. The first missing child
 * stops the process with a NullPointerException naming its resource. Field names drop the exp
 * prefix of the IDs; for example, exp_nav_title becomes navTitle.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * Binding class for layout: exp_view_top_bar
 */
public final class ExpViewTopBarBinding implements ViewBindingHolder {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundImageView navEndIcon;

  @NonNull
  public final View navLine;

  @NonNull
  public final RoundImageView navStartIcon;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final RoundImageView navTitleIcon;

  /**
   * Parameters arrive in the same order bind resolves them: end icon, line, start icon, title,
   * title icon. A new child must be added at the same position in both places.
   */
  private ExpViewTopBarBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RoundImageView expNavEndIcon, @NonNull final View expNavLine,
      @NonNull final RoundImageView expNavStartIcon, @NonNull final TextView expNavTitle,
      @NonNull final RoundImageView expNavTitleIcon) {
    this.root = rootView;
    this.navEndIcon = expNavEndIcon;
    this.navLine = expNavLine;
    this.navStartIcon = expNavStartIcon;
    this.navTitle = expNavTitle;
    this.navTitleIcon = expNavTitleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExpViewTopBarBinding inflate(@NonNull final LayoutInflater inflater) {
    return ExpViewTopBarBinding.inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ExpViewTopBarBinding inflateAttached(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and the parent only supplies
    // layout params. Attaching is done below only when attachToParent is true, which then requires
    // a non-null parent.
    final View root = inflater.inflate(ExploreResources.Layout.exp_view_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ExpViewTopBarBinding.bind(root);
  }

  @NonNull
  public static ExpViewTopBarBinding bind(@NonNull final View rootView) {
    // Each ID is stored in id before its lookup, so the failure message names exactly that
    // resource.
    int id = ExploreResources.Id.exp_nav_end_icon;
    final RoundImageView expNavEndIcon = (RoundImageView) ViewFinder.findChildView(rootView, id);

    if (expNavEndIcon == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.exp_nav_line;
    // No cast here, so any view type carrying exp_nav_line is accepted.
    final View expNavLine = ViewFinder.findChildView(rootView, id);
    if (expNavLine == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.exp_nav_start_icon;
    final RoundImageView expNavStartIcon = (RoundImageView) ViewFinder.findChildView(rootView, id);
    // With exp_nav_end_icon and exp_nav_line present but exp_nav_start_icon absent, this throws
    // naming exp_nav_start_icon, and the title and title icon are never looked up.
    if (expNavStartIcon == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.exp_nav_title;
    final TextView expNavTitle = (TextView) ViewFinder.findChildView(rootView, id);
    if (expNavTitle == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.exp_nav_title_icon;
    final RoundImageView expNavTitleIcon = (RoundImageView) ViewFinder.findChildView(rootView, id);
    if (expNavTitleIcon == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new ExpViewTopBarBinding((ConstraintLayout) rootView, expNavEndIcon, expNavLine, expNavStartIcon, expNavTitle, expNavTitleIcon);
  }
}
