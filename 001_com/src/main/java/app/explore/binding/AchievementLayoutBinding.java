/*
 * Gives typed access to the children of the exp_achievement_layout layout: three badge image and
 * title pairs, a no-content ConstraintLayout with its TextView, and a LinearLayout group. The
 * inflate overloads build the view tree and pass it to bind. bind looks up each required child by
 * id and stops at the first one missing, throwing NullPointerException with its resource name.
 * When all are present, bind hands every view to the private constructor, and each field is final
 * from then on.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class AchievementLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it holds the same object as clItemContainer.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout achNoContent;

  @NonNull
  public final ImageView badgeImg1;

  @NonNull
  public final ImageView badgeImg2;

  @NonNull
  public final ImageView badgeImg3;

  /**
   * Not looked up by id: bind casts the root view and stores it here as well, so this field and
   * getRoot() refer to one instance.
   */
  @NonNull
  public final ConstraintLayout clItemContainer;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final TextView tvBadgeTitle1;

  @NonNull
  public final TextView tvBadgeTitle2;

  @NonNull
  public final TextView tvBadgeTitle3;

  @NonNull
  public final TextView tvNoContent;

  private AchievementLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout achNoContent, @NonNull ImageView badgeImg1,
      @NonNull ImageView badgeImg2, @NonNull ImageView badgeImg3,
      @NonNull ConstraintLayout clItemContainer, @NonNull LinearLayout group,
      @NonNull TextView tvBadgeTitle1, @NonNull TextView tvBadgeTitle2,
      @NonNull TextView tvBadgeTitle3, @NonNull TextView tvNoContent) {
    this.root = rootView;
    this.achNoContent = achNoContent;
    this.badgeImg1 = badgeImg1;
    this.badgeImg2 = badgeImg2;
    this.badgeImg3 = badgeImg3;
    this.clItemContainer = clItemContainer;
    this.group = group;
    this.tvBadgeTitle1 = tvBadgeTitle1;
    this.tvBadgeTitle2 = tvBadgeTitle2;
    this.tvBadgeTitle3 = tvBadgeTitle3;
    this.tvNoContent = tvNoContent;
  }

  @NonNull
  public static AchievementLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, when a lookup returns null, the error path below
    // still knows which id failed.
    int viewId;
    viewId = ExploreResources.Id.ach_no_content;
    // Each cast assumes the layout declares this id with the matching view class; a view of
    // another type throws ClassCastException here rather than failing the null check.
    ConstraintLayout achNoContent = (ConstraintLayout)ViewBindings.findChildViewById(rootView, viewId);
    if (achNoContent != null) {
      viewId = ExploreResources.Id.badge_img1;
      ImageView badgeImg1 = (ImageView)ViewBindings.findChildViewById(rootView, viewId);
      if (badgeImg1 != null) {
        viewId = ExploreResources.Id.badge_img2;
        ImageView badgeImg2 = (ImageView)ViewBindings.findChildViewById(rootView, viewId);
        if (badgeImg2 != null) {
          viewId = ExploreResources.Id.badge_img3;
          ImageView badgeImg3 = (ImageView)ViewBindings.findChildViewById(rootView, viewId);
          if (badgeImg3 != null) {
            // the root view doubles as the item container
            ConstraintLayout root = (ConstraintLayout) rootView;
            // The root cast just above runs only after the first four children are found, so a
            // missing earlier child is reported before a wrong root type could surface as a
            // ClassCastException.
            viewId = ExploreResources.Id.group;
            LinearLayout group = (LinearLayout)ViewBindings.findChildViewById(rootView, viewId);
            if (group != null) {
              viewId = ExploreResources.Id.tv_badge_title1;
              TextView tvBadgeTitle1 = (TextView)ViewBindings.findChildViewById(rootView, viewId);
              if (tvBadgeTitle1 != null) {
                viewId = ExploreResources.Id.tv_badge_title2;
                TextView tvBadgeTitle2 = (TextView)ViewBindings.findChildViewById(rootView, viewId);
                if (tvBadgeTitle2 != null) {
                  viewId = ExploreResources.Id.tv_badge_title3;
                  TextView tvBadgeTitle3 = (TextView)ViewBindings.findChildViewById(rootView, viewId);
                  if (tvBadgeTitle3 != null) {
                    viewId = ExploreResources.Id.tv_no_content;
                    TextView tvNoContent = (TextView)ViewBindings.findChildViewById(rootView, viewId);
                    if (tvNoContent != null) {
                      // root is passed twice, filling both the rootView and clItemContainer
                      // parameters.
                      return new AchievementLayoutBinding(root, achNoContent, badgeImg1, badgeImg2, badgeImg3, root, group, tvBadgeTitle1, tvBadgeTitle2, tvBadgeTitle3, tvNoContent);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // viewId holds the id of the first required child that was not found
    String resourceName = rootView.getResources().getResourceName(viewId);
    // The ids are checked in alphabetical order of their names, so only the earliest-named missing
    // one is reported; for example, with badge_img1 and tv_no_content both absent, the chain stops
    // at badge_img1 and the message names only that id.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static AchievementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because passing true would make inflate return the parent
    // instead of the new view, which bind could not use; a non-null parent still supplies
    // LayoutParams.
    View view = inflater.inflate(ExploreResources.Layout.exp_achievement_layout, parent, false);
    if (attachToParent) {
      // attachToParent may be true only with a non-null parent; otherwise this call throws
      // NullPointerException.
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
