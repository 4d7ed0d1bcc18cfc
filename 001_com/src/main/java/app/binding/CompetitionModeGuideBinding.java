/*
 * Holds typed references to the views of one inflated layout, so callers can reach each view
 * without looking it up by id. The inflate overloads turn the layout resource into a view tree and
 * hand its root to bind. bind looks up each required child by id and, once every lookup succeeds,
 * passes the results to the private constructor. If any child is absent it throws a
 * NullPointerException naming that id. Every field is final and set once, so a binding reflects
 * the tree it was built from and never queries it again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.nearx.uikit.widget.NearCheckBox;

public final class CompetitionModeGuideBinding implements ViewBinding {

  /**
   * Returned by getRoot. It is the same object as layoutCompetitionModeGuide, because bind passes
   * the cast root for both constructor arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is not looked up by id: bind casts the root view itself. The layout's root must
   * therefore be a LinearLayout, or bind fails with a ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final LinearLayout layoutCompetitionModeGuide;

  /**
   * Typed as the imported NearCheckBox widget. The view found at cb_dont_show_again must be that
   * class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final NearCheckBox cbDontShowAgain;

  /**
   * The competition_guide_* text views and the logo image have no tv_/iv_ counterpart. Each is
   * looked up on its own.
   */
  @NonNull
  public final TextView competitionGuideSummary;

  @NonNull
  public final TextView competitionGuideSummaryBlock;

  @NonNull
  public final TextView competitionGuideSummaryMayCause;

  @NonNull
  public final TextView competitionGuideSummaryPerf;

  @NonNull
  public final TextView competitionGuideTitle;

  @NonNull
  public final ImageView competitionLogoIcon;

  /**
   * Each tv_ field from here on has an iv_ field with the same suffix further down. Both runs list
   * the block, may and perf groups in the same order, and the constructor's parameter list follows
   * that order.
   */
  @NonNull
  public final TextView tvBlockAlarm;

  @NonNull
  public final TextView tvBlockCalls;

  @NonNull
  public final TextView tvBlockGamingTools;

  @NonNull
  public final TextView tvBlockGestures;

  @NonNull
  public final TextView tvBlockNotifiBar;

  @NonNull
  public final TextView tvBlockNotifications;

  @NonNull
  public final TextView tvBlockVirtual;

  @NonNull
  public final TextView tvMayBattery;

  @NonNull
  public final TextView tvMayTemperature;

  @NonNull
  public final TextView tvPerfBreak;

  @NonNull
  public final TextView tvPerfClear;

  @NonNull
  public final TextView tvPerfDisable;

  @NonNull
  public final TextView tvPerfHand;

  @NonNull
  public final TextView tvPerfMultiFinger;

  @NonNull
  public final TextView tvPerfRefreshRate;

  /**
   * Image counterparts of the tv_ fields above, in the same sequence, from iv_block_alarm through
   * iv_perf_refresh_rate.
   */
  @NonNull
  public final ImageView ivBlockAlarm;

  @NonNull
  public final ImageView ivBlockCalls;

  @NonNull
  public final ImageView ivBlockGamingTools;

  @NonNull
  public final ImageView ivBlockGestures;

  @NonNull
  public final ImageView ivBlockNotifiBar;

  @NonNull
  public final ImageView ivBlockNotifications;

  @NonNull
  public final ImageView ivBlockVirtual;

  @NonNull
  public final ImageView ivMayBattery;

  @NonNull
  public final ImageView ivMayTemperature;

  @NonNull
  public final ImageView ivPerfBreak;

  @NonNull
  public final ImageView ivPerfClear;

  @NonNull
  public final ImageView ivPerfDisable;

  @NonNull
  public final ImageView ivPerfHand;

  @NonNull
  public final ImageView ivPerfMultiFinger;

  @NonNull
  public final ImageView ivPerfRefreshRate;

  /**
   * Found by id under the root like the other children, so it is a nested LinearLayout. It is
   * distinct from layoutCompetitionModeGuide, which is the root itself.
   */
  @NonNull
  public final LinearLayout layoutBlockAlarms;

  /**
   * Its lookup comes after the root cast and before the tv_ lookups in bind.
   */
  @NonNull
  public final Button startButton;

  /**
   * Parameters are positional, and most share the type TextView or ImageView, so the compiler
   * cannot catch two swapped arguments. The call in bind must list them in exactly this order. No
   * null checks are made here because bind reaches the constructor only after every lookup has
   * returned a non-null view.
   */
  private CompetitionModeGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCompetitionModeGuide, @NonNull NearCheckBox cbDontShowAgain,
      @NonNull TextView competitionGuideSummary, @NonNull TextView competitionGuideSummaryBlock,
      @NonNull TextView competitionGuideSummaryMayCause,
      @NonNull TextView competitionGuideSummaryPerf, @NonNull TextView competitionGuideTitle,
      @NonNull ImageView competitionLogoIcon, @NonNull TextView tvBlockAlarm, @NonNull TextView tvBlockCalls,
      @NonNull TextView tvBlockGamingTools, @NonNull TextView tvBlockGestures,
      @NonNull TextView tvBlockNotifiBar, @NonNull TextView tvBlockNotifications,
      @NonNull TextView tvBlockVirtual, @NonNull TextView tvMayBattery,
      @NonNull TextView tvMayTemperature, @NonNull TextView tvPerfBreak,
      @NonNull TextView tvPerfClear, @NonNull TextView tvPerfDisable, @NonNull TextView tvPerfHand,
      @NonNull TextView tvPerfMultiFinger, @NonNull TextView tvPerfRefreshRate,
      @NonNull ImageView ivBlockAlarm, @NonNull ImageView ivBlockCalls,
      @NonNull ImageView ivBlockGamingTools, @NonNull ImageView ivBlockGestures,
      @NonNull ImageView ivBlockNotifiBar, @NonNull ImageView ivBlockNotifications,
      @NonNull ImageView ivBlockVirtual, @NonNull ImageView ivMayBattery,
      @NonNull ImageView ivMayTemperature, @NonNull ImageView ivPerfBreak,
      @NonNull ImageView ivPerfClear, @NonNull ImageView ivPerfDisable,
      @NonNull ImageView ivPerfHand, @NonNull ImageView ivPerfMultiFinger,
      @NonNull ImageView ivPerfRefreshRate, @NonNull LinearLayout layoutBlockAlarms,
      @NonNull Button startButton) {
    this.rootView = rootView;
    this.layoutCompetitionModeGuide = layoutCompetitionModeGuide;
    this.cbDontShowAgain = cbDontShowAgain;
    this.competitionGuideSummary = competitionGuideSummary;
    this.competitionGuideSummaryBlock = competitionGuideSummaryBlock;
    this.competitionGuideSummaryMayCause = competitionGuideSummaryMayCause;
    this.competitionGuideSummaryPerf = competitionGuideSummaryPerf;
    this.competitionGuideTitle = competitionGuideTitle;
    this.competitionLogoIcon = competitionLogoIcon;
    this.tvBlockAlarm = tvBlockAlarm;
    this.tvBlockCalls = tvBlockCalls;
    this.tvBlockGamingTools = tvBlockGamingTools;
    this.tvBlockGestures = tvBlockGestures;
    this.tvBlockNotifiBar = tvBlockNotifiBar;
    this.tvBlockNotifications = tvBlockNotifications;
    this.tvBlockVirtual = tvBlockVirtual;
    this.tvMayBattery = tvMayBattery;
    this.tvMayTemperature = tvMayTemperature;
    this.tvPerfBreak = tvPerfBreak;
    this.tvPerfClear = tvPerfClear;
    this.tvPerfDisable = tvPerfDisable;
    this.tvPerfHand = tvPerfHand;
    this.tvPerfMultiFinger = tvPerfMultiFinger;
    this.tvPerfRefreshRate = tvPerfRefreshRate;
    this.ivBlockAlarm = ivBlockAlarm;
    this.ivBlockCalls = ivBlockCalls;
    this.ivBlockGamingTools = ivBlockGamingTools;
    this.ivBlockGestures = ivBlockGestures;
    this.ivBlockNotifiBar = ivBlockNotifiBar;
    this.ivBlockNotifications = ivBlockNotifications;
    this.ivBlockVirtual = ivBlockVirtual;
    this.ivMayBattery = ivMayBattery;
    this.ivMayTemperature = ivMayTemperature;
    this.ivPerfBreak = ivPerfBreak;
    this.ivPerfClear = ivPerfClear;
    this.ivPerfDisable = ivPerfDisable;
    this.ivPerfHand = ivPerfHand;
    this.ivPerfMultiFinger = ivPerfMultiFinger;
    this.ivPerfRefreshRate = ivPerfRefreshRate;
    this.layoutBlockAlarms = layoutBlockAlarms;
    this.startButton = startButton;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root class
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The returned root is detached, and the caller must
   * add it to a hierarchy. With a null parent, LayoutInflater does not turn the root element's
   * layout attributes into LayoutParams.
   */
  @NonNull
  public static CompetitionModeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static CompetitionModeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. That way inflate returns the
    // layout's own root rather than parent, which is what bind needs. A non-null parent still
    // supplies LayoutParams for the root.
    final View root = inflater.inflate(com.oplus.games.mygames.AppResources.Layout.layout_competition_mode, parent, false);
    if (attachToParent) {
      // The root is added after inflation, so it joins parent at the end of its child list.
      parent.addView(root);
    }
    // Either way the binding is built from the newly inflated root, so a missing child surfaces
    // from here as bind's NullPointerException.
    return bind(root);
  }

  /**
   * Can also wrap a view tree inflated elsewhere, provided its root is a LinearLayout and it
   * contains every required id somewhere below the root.
   */
  @NonNull
  public static CompetitionModeGuideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Each step assigns id before its lookup. When a result is null, the break leaves id holding
      // exactly that view's id for the message built after the block.
      id = com.oplus.games.mygames.AppResources.Id.cb_dont_show_again;
      // A view found under this id but of a different class throws ClassCastException here, not
      // the missing-view error. Changing a view's type in the layout therefore needs the matching
      // cast and field type changed too.
      NearCheckBox cbDontShowAgain = (NearCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbDontShowAgain == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.competition_guide_summary;
      TextView competitionGuideSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (competitionGuideSummary == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.competition_guide_summary_block;
      TextView competitionGuideSummaryBlock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (competitionGuideSummaryBlock == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.competition_guide_summary_may_cause;
      TextView competitionGuideSummaryMayCause = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (competitionGuideSummaryMayCause == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.competition_guide_summary_perf;
      TextView competitionGuideSummaryPerf = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (competitionGuideSummaryPerf == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.competition_guide_title;
      TextView competitionGuideTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (competitionGuideTitle == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.competition_logo_icon;
      ImageView competitionLogoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (competitionLogoIcon == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the id names (cb_, competition_, iv_, layout_,
      // start_, tv_), not in field order. When several views are missing, only the first in that
      // order is reported. For example, if both iv_block_alarm and tv_block_alarm are absent, the
      // message names iv_block_alarm.
      id = com.oplus.games.mygames.AppResources.Id.iv_block_alarm;
      ImageView ivBlockAlarm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlockAlarm == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.iv_block_calls;
      ImageView ivBlockCalls = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlockCalls == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.iv_block_gaming_tools;
      ImageView ivBlockGamingTools = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlockGamingTools == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.iv_block_gestures;
      ImageView ivBlockGestures = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlockGestures == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.iv_block_notifi_bar;
      ImageView ivBlockNotifiBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlockNotifiBar == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.iv_block_notifications;
      ImageView ivBlockNotifications = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlockNotifications == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.iv_block_virtual;
      ImageView ivBlockVirtual = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlockVirtual == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.iv_may_battery;
      ImageView ivMayBattery = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMayBattery == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.iv_may_temperature;
      ImageView ivMayTemperature = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMayTemperature == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.iv_perf_break;
      ImageView ivPerfBreak = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPerfBreak == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.iv_perf_clear;
      ImageView ivPerfClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPerfClear == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.iv_perf_disable;
      ImageView ivPerfDisable = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPerfDisable == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.iv_perf_hand;
      ImageView ivPerfHand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPerfHand == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.iv_perf_multi_finger;
      ImageView ivPerfMultiFinger = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPerfMultiFinger == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.iv_perf_refresh_rate;
      ImageView ivPerfRefreshRate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPerfRefreshRate == null) {
        break missingId;
      }

      // layout_block_alarms is the only LinearLayout found by id. Its cast assumes the XML element
      // is a LinearLayout or a subclass of it.
      id = com.oplus.games.mygames.AppResources.Id.layout_block_alarms;
      LinearLayout layoutBlockAlarms = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBlockAlarms == null) {
        break missingId;
      }

      // Sits between layout_block_alarms and start_button in the alphabetical sequence, but it
      // neither searches nor changes id. The root can therefore never be the view named in the
      // missing-view message.
      LinearLayout layoutCompetitionModeGuide = (LinearLayout) rootView;

      // A Button cast, so a view of an unrelated class under start_button would fail with
      // ClassCastException.
      id = com.oplus.games.mygames.AppResources.Id.start_button;
      Button startButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.tv_block_alarm;
      TextView tvBlockAlarm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlockAlarm == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.tv_block_calls;
      TextView tvBlockCalls = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlockCalls == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.tv_block_gaming_tools;
      TextView tvBlockGamingTools = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlockGamingTools == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.tv_block_gestures;
      TextView tvBlockGestures = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlockGestures == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.tv_block_notifi_bar;
      TextView tvBlockNotifiBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlockNotifiBar == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.tv_block_notifications;
      TextView tvBlockNotifications = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlockNotifications == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.tv_block_virtual;
      TextView tvBlockVirtual = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlockVirtual == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.tv_may_battery;
      TextView tvMayBattery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMayBattery == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.tv_may_temperature;
      TextView tvMayTemperature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMayTemperature == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.tv_perf_break;
      TextView tvPerfBreak = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerfBreak == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.tv_perf_clear;
      TextView tvPerfClear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerfClear == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.tv_perf_disable;
      TextView tvPerfDisable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerfDisable == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.tv_perf_hand;
      TextView tvPerfHand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerfHand == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.tv_perf_multi_finger;
      TextView tvPerfMultiFinger = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerfMultiFinger == null) {
        break missingId;
      }

      id = com.oplus.games.mygames.AppResources.Id.tv_perf_refresh_rate;
      TextView tvPerfRefreshRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerfRefreshRate == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root goes in twice, filling both
      // rootView and layoutCompetitionModeGuide. The remaining arguments follow the constructor's
      // parameter order, not the alphabetical lookup order above.
      return new CompetitionModeGuideBinding(layoutCompetitionModeGuide, layoutCompetitionModeGuide,
          cbDontShowAgain, competitionGuideSummary, competitionGuideSummaryBlock,
          competitionGuideSummaryMayCause, competitionGuideSummaryPerf, competitionGuideTitle,
          competitionLogoIcon, tvBlockAlarm, tvBlockCalls, tvBlockGamingTools, tvBlockGestures, tvBlockNotifiBar,
          tvBlockNotifications, tvBlockVirtual, tvMayBattery, tvMayTemperature, tvPerfBreak,
          tvPerfClear, tvPerfDisable, tvPerfHand, tvPerfMultiFinger, tvPerfRefreshRate, ivBlockAlarm,
          ivBlockCalls, ivBlockGamingTools, ivBlockGestures, ivBlockNotifiBar, ivBlockNotifications,
          ivBlockVirtual, ivMayBattery, ivMayTemperature, ivPerfBreak, ivPerfClear, ivPerfDisable,
          ivPerfHand, ivPerfMultiFinger, ivPerfRefreshRate, layoutBlockAlarms, startButton);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // form, for example a name ending in id/start_button, so the message names the view instead of
    // a raw number.
    final String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that want to recover must catch that type.
    // Nothing is returned and no partial binding is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
