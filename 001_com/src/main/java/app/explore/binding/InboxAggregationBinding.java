/*
 * Gives typed access to the nine child views of an inbox row layout under a ConstraintLayout root:
 * a CheckBox, four RoundImageViews, a nested ConstraintLayout and three MirrorTextViews. inflate
 * creates the row, adds it to a parent if asked, and passes it to bind. bind finds the nine
 * children in a fixed order and throws with the first absent id, so every field of a returned
 * instance is non-null.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.common.view.MirrorTextView;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class InboxAggregationBinding implements ViewBindingHolder {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CheckBox aggregationCheckBox;

  @NonNull
  public final RoundImageView aggregationIcon;

  /**
   * A nested ConstraintLayout found by id; it is distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout aggregationIconLayout;

  @NonNull
  public final MirrorTextView nameSidebar;

  @NonNull
  public final RoundImageView polymerizeIconOne;

  @NonNull
  public final RoundImageView polymerizeIconTwo;

  @NonNull
  public final MirrorTextView quoteContent;

  @NonNull
  public final RoundImageView redDot;

  @NonNull
  public final MirrorTextView time;

  /**
   * Parameters keep the layout-id names and are stored under shorter fields, for example
   * inboxAggregationCb becomes aggregationCheckBox and inboxAggregationIconCl becomes
   * aggregationIconLayout.
   */
  private InboxAggregationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox inboxAggregationCb, @NonNull RoundImageView inboxAggregationIcon,
      @NonNull ConstraintLayout inboxAggregationIconCl,
      @NonNull MirrorTextView inboxAggregationNameSidebar,
      @NonNull RoundImageView inboxAggregationPolymerizeIconOne,
      @NonNull RoundImageView inboxAggregationPolymerizeIconTwo,
      @NonNull MirrorTextView inboxAggregationQuoteContent,
      @NonNull RoundImageView inboxAggregationRedDot,
      @NonNull MirrorTextView inboxAggregationTime) {
    this.root = rootView;
    this.aggregationCheckBox = inboxAggregationCb;
    this.aggregationIcon = inboxAggregationIcon;
    this.aggregationIconLayout = inboxAggregationIconCl;
    this.nameSidebar = inboxAggregationNameSidebar;
    this.polymerizeIconOne = inboxAggregationPolymerizeIconOne;
    this.polymerizeIconTwo = inboxAggregationPolymerizeIconTwo;
    this.quoteContent = inboxAggregationQuoteContent;
    this.redDot = inboxAggregationRedDot;
    this.time = inboxAggregationTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false, so the row gets no parent layout params and stays detached.
   */
  @NonNull
  public static InboxAggregationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxAggregationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the row itself; attaching happens
    // through addView below and needs a non-null parent.
    View root = inflater.inflate(ExploreResources.Layout.exp_item_inbox_aggregation_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxAggregationBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    // Order is checkbox, icon, icon layout, name, icon one, icon two, quote, red dot, time.
    // Example: if every view except inbox_aggregation_red_dot is present, the eighth check breaks
    // out, time is never looked up, and the message names the red-dot id.
    missingId: {
      id = ExploreResources.Id.inbox_aggregation_cb;
      CheckBox inboxAggregationCb = (CheckBox) ViewFinder.findChildView(rootView, id);
      if (inboxAggregationCb == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_aggregation_icon;
      RoundImageView inboxAggregationIcon = (RoundImageView) ViewFinder.findChildView(rootView, id);
      if (inboxAggregationIcon == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_aggregation_icon_cl;
      ConstraintLayout inboxAggregationIconCl = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (inboxAggregationIconCl == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_aggregation_name_sidebar;
      // Each cast assumes the view with that id has the declared type; a mismatch throws
      // ClassCastException here instead of reaching the missing-view report.
      MirrorTextView inboxAggregationNameSidebar = (MirrorTextView) ViewFinder.findChildView(rootView, id);
      if (inboxAggregationNameSidebar == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_aggregation_polymerize_icon_one;
      RoundImageView inboxAggregationPolymerizeIconOne = (RoundImageView) ViewFinder.findChildView(rootView, id);
      if (inboxAggregationPolymerizeIconOne == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_aggregation_polymerize_icon_two;
      RoundImageView inboxAggregationPolymerizeIconTwo = (RoundImageView) ViewFinder.findChildView(rootView, id);
      if (inboxAggregationPolymerizeIconTwo == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_aggregation_quote_content;
      MirrorTextView inboxAggregationQuoteContent = (MirrorTextView) ViewFinder.findChildView(rootView, id);
      if (inboxAggregationQuoteContent == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_aggregation_red_dot;
      RoundImageView inboxAggregationRedDot = (RoundImageView) ViewFinder.findChildView(rootView, id);
      if (inboxAggregationRedDot == null) {
        break missingId;
      }

      id = ExploreResources.Id.inbox_aggregation_time;
      MirrorTextView inboxAggregationTime = (MirrorTextView) ViewFinder.findChildView(rootView, id);
      if (inboxAggregationTime == null) {
        break missingId;
      }

      // Reached only when all nine checks pass; the root cast comes last and throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new InboxAggregationBinding((ConstraintLayout) rootView, inboxAggregationCb,
          inboxAggregationIcon, inboxAggregationIconCl, inboxAggregationNameSidebar,
          inboxAggregationPolymerizeIconOne, inboxAggregationPolymerizeIconTwo,
          inboxAggregationQuoteContent, inboxAggregationRedDot, inboxAggregationTime);
    }
    // id still holds the identifier set just before the failing lookup, because each break comes
    // right after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
