/*
 * Holds typed, final references to the root and sixteen child views of the
 * exp_achievement_activity layout, so callers skip repeated id lookups. inflate and
 * inflateWithParent inflate that layout and pass the root to bind. bind finds each required child
 * by id in a fixed order, stops at the first one that is absent, and otherwise hands all of them
 * to the private constructor. The binding never changes after bind returns, and getRoot gives back
 * the root it was built from.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;
import com.oplus.games.usercenter.badge.ui.AchivementLayout;

public final class AchievementActivityBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. Its type follows from the cast in bind, so the
   * inflated layout's root must itself be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout achievementGroup;

  @NonNull
  public final AchivementLayout achievementLayout;

  @NonNull
  public final ImageView imgAchievementArraw;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCommunityArraw;

  @NonNull
  public final ImageView imgOfficialArraw;

  @NonNull
  public final ConstraintLayout levelNoContent;

  @NonNull
  public final ConstraintLayout officialGroup;

  @NonNull
  public final AchivementLayout officialLayout;

  @NonNull
  public final RecyclerView recCommunityLevel;

  @NonNull
  public final ConstraintLayout titleBarGroup;

  @NonNull
  public final TextView tvAchievement;

  @NonNull
  public final TextView tvCommunity;

  @NonNull
  public final TextView tvLevelNoContent;

  @NonNull
  public final TextView tvOfficial;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, and every argument has already passed its null
   * check.
   */
  private AchievementActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout achievementGroup, @NonNull AchivementLayout achievementLayout,
      @NonNull ImageView imgAchievementArraw, @NonNull ImageView imgBack,
      @NonNull ImageView imgCommunityArraw, @NonNull ImageView imgOfficialArraw,
      @NonNull ConstraintLayout levelNoContent, @NonNull ConstraintLayout officialGroup,
      @NonNull AchivementLayout officialLayout, @NonNull RecyclerView recCommunityLevel,
      @NonNull ConstraintLayout titleBarGroup, @NonNull TextView tvAchievement,
      @NonNull TextView tvCommunity, @NonNull TextView tvLevelNoContent,
      @NonNull TextView tvOfficial, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.achievementGroup = achievementGroup;
    this.achievementLayout = achievementLayout;
    this.imgAchievementArraw = imgAchievementArraw;
    this.imgBack = imgBack;
    this.imgCommunityArraw = imgCommunityArraw;
    this.imgOfficialArraw = imgOfficialArraw;
    this.levelNoContent = levelNoContent;
    this.officialGroup = officialGroup;
    this.officialLayout = officialLayout;
    this.recCommunityLevel = recCommunityLevel;
    this.titleBarGroup = titleBarGroup;
    this.tvAchievement = tvAchievement;
    this.tvCommunity = tvCommunity;
    this.tvLevelNoContent = tvLevelNoContent;
    this.tvOfficial = tvOfficial;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Works on a view inflated elsewhere as well as one from inflateWithParent. The first absent id
   * in lookup order is the one reported: if img_back and tv_title are both missing, the block
   * exits at img_back and only that name reaches the message.
   */
  @NonNull
  public static AchievementActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Only a complete pass returns from inside the block, so the statements after it run only
    // after a break, with id still set to the lookup that failed.
    missingId: {
      id = ExploreResources.Id.achievement_group;
      ConstraintLayout achievementGroup = ViewBindings.findChildViewById(rootView, id);
      if (achievementGroup == null) {
        break missingId;
      }

      id = ExploreResources.Id.achievement_layout;
      AchivementLayout achievementLayout = ViewBindings.findChildViewById(rootView, id);
      if (achievementLayout == null) {
        break missingId;
      }

      id = ExploreResources.Id.img_achievement_arraw;
      ImageView imgAchievementArraw = ViewBindings.findChildViewById(rootView, id);
      if (imgAchievementArraw == null) {
        break missingId;
      }

      id = ExploreResources.Id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = ExploreResources.Id.img_community_arraw;
      ImageView imgCommunityArraw = ViewBindings.findChildViewById(rootView, id);
      if (imgCommunityArraw == null) {
        break missingId;
      }

      id = ExploreResources.Id.img_official_arraw;
      ImageView imgOfficialArraw = ViewBindings.findChildViewById(rootView, id);
      if (imgOfficialArraw == null) {
        break missingId;
      }

      id = ExploreResources.Id.level_no_content;
      ConstraintLayout levelNoContent = ViewBindings.findChildViewById(rootView, id);
      if (levelNoContent == null) {
        break missingId;
      }

      id = ExploreResources.Id.official_group;
      ConstraintLayout officialGroup = ViewBindings.findChildViewById(rootView, id);
      if (officialGroup == null) {
        break missingId;
      }

      id = ExploreResources.Id.official_layout;
      AchivementLayout officialLayout = ViewBindings.findChildViewById(rootView, id);
      if (officialLayout == null) {
        break missingId;
      }

      id = ExploreResources.Id.rec_community_level;
      RecyclerView recCommunityLevel = ViewBindings.findChildViewById(rootView, id);
      if (recCommunityLevel == null) {
        break missingId;
      }

      id = ExploreResources.Id.title_bar_group;
      ConstraintLayout titleBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleBarGroup == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_achievement;
      TextView tvAchievement = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievement == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_community;
      TextView tvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunity == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_level_no_content;
      TextView tvLevelNoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelNoContent == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_official;
      TextView tvOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficial == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout. A root of any other type throws
      // ClassCastException here even when every child was found.
      return new AchievementActivityBinding((ConstraintLayout) rootView, achievementGroup,
          achievementLayout, imgAchievementArraw, imgBack, imgCommunityArraw, imgOfficialArraw,
          levelNoContent, officialGroup, officialLayout, recCommunityLevel, titleBarGroup,
          tvAchievement, tvCommunity, tvLevelNoContent, tvOfficial, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AchievementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the root without parent layout params and
    // returns it detached.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static AchievementActivityBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params for the root without
    // attaching it, which leaves addView below as the only place where attachment happens.
    View root = inflater.inflate(ExploreResources.Layout2.exp_achievement_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; inflate always passes false and
      // never reaches this line.
      parent.addView(root);
    }
    // The root is attached before binding, so if bind throws, the root is already inside parent.
    return bind(root);
  }
}
