/*
 * Binds the views of the exp_achievement_pop_activity layout. Its ConstraintLayout root holds a
 * pop panel, a switch panel, achievement image and texts, arrow, close and info images, and a
 * LevelProgressLayout. inflate creates the layout and hands it to bind. bind resolves all thirteen
 * child IDs and returns an instance holding them, or throws NullPointerException naming the first
 * ID with no matching child. Callers then use the public fields directly; the class keeps no other
 * state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;
import com.oplus.games.usercenter.badge.ui.LevelProgressLayout;

public final class ExpAchievementPopActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView achieve;

  @NonNull
  public final TextView achieveLevelInfo;

  @NonNull
  public final TextView achieveTitle;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView info;

  /**
   * Set from the img_left_arraw lookup; rightArrow likewise comes from img_right_arraw.
   */
  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final LevelProgressLayout levelProgress;

  @NonNull
  public final ConstraintLayout popPanel;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView showOther;

  /**
   * switchImage comes from img_switch and switchPanel from sw_panel, so these field names differ
   * from the IDs searched for in bind.
   */
  @NonNull
  public final ImageView switchImage;

  @NonNull
  public final ConstraintLayout switchPanel;

  /**
   * Parameters follow the lookup order in bind, not the order the fields are declared in. Each
   * argument goes to the field named after it without its prefix, so a new view must be added
   * consistently in the fields, here and in bind.
   */
  private ExpAchievementPopActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAchieve, @NonNull ImageView imgClose, @NonNull ImageView imgInfo,
      @NonNull ImageView imgLeftArraw, @NonNull ImageView imgRightArraw,
      @NonNull ImageView imgSwitch, @NonNull LevelProgressLayout levelProgress,
      @NonNull ConstraintLayout popPanel, @NonNull ConstraintLayout swPanel,
      @NonNull TextView tvAchieveLevelInfo, @NonNull TextView tvAchieveTitle,
      @NonNull TextView tvDesc, @NonNull TextView tvShowother) {
    this.root = rootView;
    this.achieve = imgAchieve;
    this.close = imgClose;
    this.info = imgInfo;
    this.leftArrow = imgLeftArraw;
    this.rightArrow = imgRightArraw;
    this.switchImage = imgSwitch;
    this.levelProgress = levelProgress;
    this.popPanel = popPanel;
    this.switchPanel = swPanel;
    this.achieveLevelInfo = tvAchieveLevelInfo;
    this.achieveTitle = tvAchieveTitle;
    this.desc = tvDesc;
    this.showOther = tvShowother;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each step overwrites id before searching beneath rootView. If img_achieve and img_close are
   * found but img_info is not, the block is left with id set to img_info. getResourceName turns it
   * into its full package:type/entry name, and the message is the fixed prefix followed by that
   * name. Later IDs are never checked, so only the first gap in this order is reported.
   */
  @NonNull
  public static ExpAchievementPopActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ExploreResources.Id.img_achieve;
      ImageView imgAchieve = ViewBindings.findChildViewById(rootView, id);
      if (imgAchieve == null) {
        break missingId;
      }

      id = ExploreResources.Id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = ExploreResources.Id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = ExploreResources.Id.img_left_arraw;
      ImageView imgLeftArraw = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftArraw == null) {
        break missingId;
      }

      id = ExploreResources.Id.img_right_arraw;
      ImageView imgRightArraw = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArraw == null) {
        break missingId;
      }

      id = ExploreResources.Id.img_switch;
      ImageView imgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = ExploreResources.Id.level_progress;
      LevelProgressLayout levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = ExploreResources.Id.pop_panel;
      ConstraintLayout popPanel = ViewBindings.findChildViewById(rootView, id);
      if (popPanel == null) {
        break missingId;
      }

      id = ExploreResources.Id.sw_panel;
      ConstraintLayout swPanel = ViewBindings.findChildViewById(rootView, id);
      if (swPanel == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_achieve_level_info;
      TextView tvAchieveLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveLevelInfo == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_achieve_title;
      TextView tvAchieveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveTitle == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ExploreResources.Id.tv_showother;
      TextView tvShowother = ViewBindings.findChildViewById(rootView, id);
      if (tvShowother == null) {
        break missingId;
      }

      return new ExpAchievementPopActivityBinding((ConstraintLayout) rootView, imgAchieve, imgClose,
          imgInfo, imgLeftArraw, imgRightArraw, imgSwitch, levelProgress, popPanel, swPanel,
          tvAchieveLevelInfo, tvAchieveTitle, tvDesc, tvShowother);
    }
    // Reached only through a break, so id is the ID that was absent. getResourceName throws
    // Resources.NotFoundException if that ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses a null parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ExpAchievementPopActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but without attaching still gives the root layout params generated by
   * parent. The view is attached by addView only when attachToParent is true, which then requires
   * parent to be non-null.
   */
  @NonNull
  public static ExpAchievementPopActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ExploreResources.Layout.exp_achievement_pop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
