/*
 * Holds typed references to the nine child views of the exp_badge_activity layout under a
 * CoordinatorLayout root. inflate delegates to inflateAttached with no parent, and inflateAttached
 * inflates and optionally attaches. Both end in bind, which looks up each child by ID and builds
 * the holder. Every field is assigned once in the private constructor, so a binding either holds
 * all views or is never created.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * Binding class for layout: exp_badge_activity
 */
public final class ExpBadgeActivityBinding implements ViewBindingHolder {
  /**
   * Kept private and exposed through getRoot() for ViewBindingHolder; its type matches the cast
   * done at the end of bind.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackHeader;

  @NonNull
  public final LinearLayout llFoldedHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptyPage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleHeader;

  @NonNull
  public final View vStatusBarPlaceHolder;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already found every
   * argument before construction.
   */
  private ExpBadgeActivityBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final LinearLayout header, @NonNull final ImageView imgBack,
      @NonNull final ImageView imgBackHeader, @NonNull final LinearLayout llFoldedHeader,
      @NonNull final RecyclerView rec, @NonNull final TextView tvEmptyPage,
      @NonNull final TextView tvTitle, @NonNull final TextView tvTitleHeader,
      @NonNull final View vStatusBarPlaceHolder) {
    this.root = rootView;
    this.header = header;
    this.imgBack = imgBack;
    this.imgBackHeader = imgBackHeader;
    this.llFoldedHeader = llFoldedHeader;
    this.recyclerView = rec;
    this.tvEmptyPage = tvEmptyPage;
    this.tvTitle = tvTitle;
    this.tvTitleHeader = tvTitleHeader;
    this.vStatusBarPlaceHolder = vStatusBarPlaceHolder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExpBadgeActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent means the inflated root gets no parent-derived layout params and is not
    // attached anywhere.
    return ExpBadgeActivityBinding.inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ExpBadgeActivityBinding inflateAttached(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; the parent, when given, only supplies layout params.
    final View root = inflater.inflate(ExploreResources.Layout.exp_badge_activity, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return ExpBadgeActivityBinding.bind(root);
  }

  @NonNull
  public static ExpBadgeActivityBinding bind(@NonNull final View rootView) {
    // The same id variable is reused for each lookup, so on failure the message names the ID that
    // was just searched for.
    int id = ExploreResources.Id.header;
    final LinearLayout header = (LinearLayout) ViewFinder.findChildView(rootView, id);

    // Lookups stop at the first missing view. For example, if header exists but img_back does not,
    // the exception names img_back and the later IDs are never checked.
    if (header == null) {
      // getResourceName turns the integer ID into its package:type/entry name for a readable
      // message, and it is only called on the failure path.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.img_back;
    final ImageView imgBack = (ImageView) ViewFinder.findChildView(rootView, id);
    if (imgBack == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.img_back_header;
    final ImageView imgBackHeader = (ImageView) ViewFinder.findChildView(rootView, id);
    if (imgBackHeader == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.ll_folded_header;
    final LinearLayout llFoldedHeader = (LinearLayout) ViewFinder.findChildView(rootView, id);
    if (llFoldedHeader == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.rec;
    final RecyclerView rec = (RecyclerView) ViewFinder.findChildView(rootView, id);
    if (rec == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.tvEmptyPage;
    final TextView tvEmptyPage = (TextView) ViewFinder.findChildView(rootView, id);
    if (tvEmptyPage == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.tv_title;
    final TextView tvTitle = (TextView) ViewFinder.findChildView(rootView, id);
    if (tvTitle == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.tv_title_header;
    final TextView tvTitleHeader = (TextView) ViewFinder.findChildView(rootView, id);
    if (tvTitleHeader == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = ExploreResources.Id.v_status_bar_place_holder;
    // Kept as a plain View with no cast, so any view type with this ID satisfies the lookup.
    final View vStatusBarPlaceHolder = ViewFinder.findChildView(rootView, id);
    if (vStatusBarPlaceHolder == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    // The root cast throws ClassCastException if bind receives a view other than a
    // CoordinatorLayout. The argument order must match the constructor's parameter order.
    return new ExpBadgeActivityBinding((CoordinatorLayout) rootView, header, imgBack, imgBackHeader, llFoldedHeader, rec, tvEmptyPage, tvTitle, tvTitleHeader, vStatusBarPlaceHolder);
  }
}
