/*
 * Binds the views of the competition mode screen, whose root is a ScrollView, to typed fields so
 * callers can reach them without repeated lookups. Control runs from either inflate overload,
 * which builds the view tree from the layout resource and optionally attaches it, into bind, which
 * finds every required child by resource ID and hands them all to the private constructor. bind
 * can also be called directly on a tree that was inflated elsewhere. Every field is final and set
 * once, and a missing child makes bind throw instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oplus.games.mygames.AppResources;

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot while screen code
 * uses the public fields; an instance is only a holder of references and keeps no other state.
 */
public final class CompetitionModeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ScrollView rather than the
   * plain View that ViewBinding declares.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The four summary TextViews, like every view field here, are found once in bind and never
   * reassigned; what text they show is left to the caller.
   */
  @NonNull
  public final TextView competitionGuideSummary;

  @NonNull
  public final TextView competitionGuideSummaryBlock;

  @NonNull
  public final TextView competitionGuideSummaryMayCause;

  @NonNull
  public final TextView competitionGuideSummaryPerf;

  /**
   * The single logo ImageView; like the other fields, it is non-null whenever an instance exists
   * because bind refuses to construct one otherwise.
   */
  @NonNull
  public final ImageView competitionLogoIcon;

  /**
   * Most ImageView fields share a name suffix with a TextView field further down, for example
   * ivBlockCalls and tvBlockCalls, but the class links them only by name and treats each one on
   * its own.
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
   * The only LinearLayout field; bind assigns the generic lookup result to this type, so a view of
   * another class under the same ID fails there with a ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout layoutBlockAlarms;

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
   * Private so instances come only from bind, which has already null-checked every argument; the
   * constructor just copies the references and checks nothing itself.
   */
  private CompetitionModeBinding(@NonNull ScrollView rootView,
      @NonNull TextView competitionGuideSummary,
      @NonNull TextView competitionGuideSummaryBlock,
      @NonNull TextView competitionGuideSummaryMayCause,
      @NonNull TextView competitionGuideSummaryPerf, @NonNull ImageView competitionLogoIcon,
      @NonNull ImageView ivBlockAlarm, @NonNull ImageView ivBlockCalls,
      @NonNull ImageView ivBlockGamingTools, @NonNull ImageView ivBlockGestures,
      @NonNull ImageView ivBlockNotifiBar, @NonNull ImageView ivBlockNotifications,
      @NonNull ImageView ivBlockVirtual, @NonNull ImageView ivMayBattery,
      @NonNull ImageView ivMayTemperature, @NonNull ImageView ivPerfBreak,
      @NonNull ImageView ivPerfClear, @NonNull ImageView ivPerfDisable,
      @NonNull ImageView ivPerfHand, @NonNull ImageView ivPerfMultiFinger,
      @NonNull ImageView ivPerfRefreshRate, @NonNull LinearLayout layoutBlockAlarms,
      @NonNull TextView tvBlockAlarm, @NonNull TextView tvBlockCalls,
      @NonNull TextView tvBlockGamingTools, @NonNull TextView tvBlockGestures,
      @NonNull TextView tvBlockNotifiBar, @NonNull TextView tvBlockNotifications,
      @NonNull TextView tvBlockVirtual, @NonNull TextView tvMayBattery,
      @NonNull TextView tvMayTemperature, @NonNull TextView tvPerfBreak,
      @NonNull TextView tvPerfClear, @NonNull TextView tvPerfDisable, @NonNull TextView tvPerfHand,
      @NonNull TextView tvPerfMultiFinger, @NonNull TextView tvPerfRefreshRate) {
    this.rootView = rootView;
    this.competitionGuideSummary = competitionGuideSummary;
    this.competitionGuideSummaryBlock = competitionGuideSummaryBlock;
    this.competitionGuideSummaryMayCause = competitionGuideSummaryMayCause;
    this.competitionGuideSummaryPerf = competitionGuideSummaryPerf;
    this.competitionLogoIcon = competitionLogoIcon;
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
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompetitionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false even when attaching is wanted, so that inflate
    // returns the layout's own root rather than the parent; the parent is still passed so the root
    // gets layout params suited to it.
    View root = inflater.inflate(AppResources.Layout2.activity_competition_mode, parent, false);
    // Attaches by hand after inflating; with attachToParent true and a null parent, the addView
    // call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so their results follow the same checks as a direct bind
    // call.
    return bind(root);
  }

  @NonNull
  public static CompetitionModeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is declared outside the labeled block so that
    // after a break it still names the view that was not found.
    int id;
    // Labeled block whose only normal exit is the return at its end; every break skips that return
    // and falls through to the exception below.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when rootView is not a ViewGroup, which sends the
      // first lookup straight to the exception.
      id = AppResources.Id.competition_guide_summary;
      TextView competitionGuideSummary = ViewBindings.findChildViewById(rootView, id);
      if (competitionGuideSummary == null) {
        break missingId;
      }

      id = AppResources.Id.competition_guide_summary_block;
      TextView competitionGuideSummaryBlock = ViewBindings.findChildViewById(rootView, id);
      if (competitionGuideSummaryBlock == null) {
        break missingId;
      }

      id = AppResources.Id.competition_guide_summary_may_cause;
      TextView competitionGuideSummaryMayCause = ViewBindings.findChildViewById(rootView, id);
      if (competitionGuideSummaryMayCause == null) {
        break missingId;
      }

      id = AppResources.Id.competition_guide_summary_perf;
      TextView competitionGuideSummaryPerf = ViewBindings.findChildViewById(rootView, id);
      if (competitionGuideSummaryPerf == null) {
        break missingId;
      }

      id = AppResources.Id.competition_logo_icon;
      ImageView competitionLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (competitionLogoIcon == null) {
        break missingId;
      }

      // The ImageView lookups follow in the same order as the constructor parameters; reordering
      // them changes only which ID is reported when more than one view is missing.
      id = AppResources.Id.iv_block_alarm;
      ImageView ivBlockAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockAlarm == null) {
        break missingId;
      }

      id = AppResources.Id.iv_block_calls;
      ImageView ivBlockCalls = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockCalls == null) {
        break missingId;
      }

      id = AppResources.Id.iv_block_gaming_tools;
      ImageView ivBlockGamingTools = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockGamingTools == null) {
        break missingId;
      }

      id = AppResources.Id.iv_block_gestures;
      ImageView ivBlockGestures = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockGestures == null) {
        break missingId;
      }

      id = AppResources.Id.iv_block_notifi_bar;
      ImageView ivBlockNotifiBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockNotifiBar == null) {
        break missingId;
      }

      id = AppResources.Id.iv_block_notifications;
      ImageView ivBlockNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockNotifications == null) {
        break missingId;
      }

      id = AppResources.Id.iv_block_virtual;
      ImageView ivBlockVirtual = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockVirtual == null) {
        break missingId;
      }

      id = AppResources.Id.iv_may_battery;
      ImageView ivMayBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivMayBattery == null) {
        break missingId;
      }

      id = AppResources.Id.iv_may_temperature;
      ImageView ivMayTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivMayTemperature == null) {
        break missingId;
      }

      id = AppResources.Id.iv_perf_break;
      ImageView ivPerfBreak = ViewBindings.findChildViewById(rootView, id);
      if (ivPerfBreak == null) {
        break missingId;
      }

      id = AppResources.Id.iv_perf_clear;
      ImageView ivPerfClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPerfClear == null) {
        break missingId;
      }

      id = AppResources.Id.iv_perf_disable;
      ImageView ivPerfDisable = ViewBindings.findChildViewById(rootView, id);
      if (ivPerfDisable == null) {
        break missingId;
      }

      id = AppResources.Id.iv_perf_hand;
      ImageView ivPerfHand = ViewBindings.findChildViewById(rootView, id);
      if (ivPerfHand == null) {
        break missingId;
      }

      id = AppResources.Id.iv_perf_multi_finger;
      ImageView ivPerfMultiFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivPerfMultiFinger == null) {
        break missingId;
      }

      id = AppResources.Id.iv_perf_refresh_rate;
      ImageView ivPerfRefreshRate = ViewBindings.findChildViewById(rootView, id);
      if (ivPerfRefreshRate == null) {
        break missingId;
      }

      // Checked like the others even though it is a container, so a layout that drops this group
      // cannot bind even if its child views are present elsewhere.
      id = AppResources.Id.layout_block_alarms;
      LinearLayout layoutBlockAlarms = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlockAlarms == null) {
        break missingId;
      }

      // The TextView lookups repeat the pattern of the ImageView lookups above, each break leaving
      // id at the ID that failed.
      id = AppResources.Id.tv_block_alarm;
      TextView tvBlockAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockAlarm == null) {
        break missingId;
      }

      id = AppResources.Id.tv_block_calls;
      TextView tvBlockCalls = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockCalls == null) {
        break missingId;
      }

      id = AppResources.Id.tv_block_gaming_tools;
      TextView tvBlockGamingTools = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockGamingTools == null) {
        break missingId;
      }

      id = AppResources.Id.tv_block_gestures;
      TextView tvBlockGestures = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockGestures == null) {
        break missingId;
      }

      id = AppResources.Id.tv_block_notifi_bar;
      TextView tvBlockNotifiBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockNotifiBar == null) {
        break missingId;
      }

      id = AppResources.Id.tv_block_notifications;
      TextView tvBlockNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockNotifications == null) {
        break missingId;
      }

      id = AppResources.Id.tv_block_virtual;
      TextView tvBlockVirtual = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockVirtual == null) {
        break missingId;
      }

      id = AppResources.Id.tv_may_battery;
      TextView tvMayBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvMayBattery == null) {
        break missingId;
      }

      id = AppResources.Id.tv_may_temperature;
      TextView tvMayTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvMayTemperature == null) {
        break missingId;
      }

      id = AppResources.Id.tv_perf_break;
      TextView tvPerfBreak = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfBreak == null) {
        break missingId;
      }

      id = AppResources.Id.tv_perf_clear;
      TextView tvPerfClear = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfClear == null) {
        break missingId;
      }

      id = AppResources.Id.tv_perf_disable;
      TextView tvPerfDisable = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfDisable == null) {
        break missingId;
      }

      id = AppResources.Id.tv_perf_hand;
      TextView tvPerfHand = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfHand == null) {
        break missingId;
      }

      id = AppResources.Id.tv_perf_multi_finger;
      TextView tvPerfMultiFinger = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfMultiFinger == null) {
        break missingId;
      }

      id = AppResources.Id.tv_perf_refresh_rate;
      TextView tvPerfRefreshRate = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfRefreshRate == null) {
        break missingId;
      }

      // Casts rootView to ScrollView only after all children were found, so a root of another
      // class that still contains every ID passes all lookups and then fails here with a
      // ClassCastException instead of the missing-view error.
      return new CompetitionModeBinding((ScrollView) rootView, competitionGuideSummary,
          competitionGuideSummaryBlock, competitionGuideSummaryMayCause,
          competitionGuideSummaryPerf, competitionLogoIcon, ivBlockAlarm, ivBlockCalls,
          ivBlockGamingTools, ivBlockGestures, ivBlockNotifiBar, ivBlockNotifications,
          ivBlockVirtual, ivMayBattery, ivMayTemperature, ivPerfBreak, ivPerfClear, ivPerfDisable,
          ivPerfHand, ivPerfMultiFinger, ivPerfRefreshRate, layoutBlockAlarms, tvBlockAlarm,
          tvBlockCalls, tvBlockGamingTools, tvBlockGestures, tvBlockNotifiBar, tvBlockNotifications,
          tvBlockVirtual, tvMayBattery, tvMayTemperature, tvPerfBreak, tvPerfClear, tvPerfDisable,
          tvPerfHand, tvPerfMultiFinger, tvPerfRefreshRate);
    }
    // Reached only through a break; getResourceName turns the stored numeric ID into its resource
    // name. For example, if iv_block_calls is absent, the six lookups before it succeed, the
    // seventh breaks, and the message names iv_block_calls; an ID unknown to the resources makes
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never receive a binding
    // with unset fields and the error text points at the one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
