/*
 * Gives callers typed access to an app card layout: a constraint root with twenty-three required
 * children covering a header, icons, stat rows, a community row and start controls. Callers either
 * pass an inflated view to bind or go through inflate and inflateAttached, which end in bind. bind
 * resolves the children one at a time and throws on the first that is missing, so a built instance
 * never holds a null view. Several field names differ from their ids, and bg is the last
 * constructor argument although the field is declared earlier, so any change must keep the fields,
 * the lookups and the constructor call in step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.ui.main.TrendView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding helper class for resource layout/layout_app_card_view.
 */
public final class LayoutAppCardViewBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView appCardMore;

  @NonNull
  public final TextView btnAppCardStartSmall;

  /**
   * Resolved from the cl_my_games_item_header id rather than an id matching the field name.
   */
  @NonNull
  public final ConstraintLayout itemHeader;

  @NonNull
  public final LinearLayout communityContainer;

  /**
   * A Space widget only reserves room in the layout and draws nothing.
   */
  @NonNull
  public final Space divider;

  /**
   * Typed as a plain View and found through the v_bg id. It is both the final lookup in bind and
   * the final constructor argument.
   */
  @NonNull
  public final View bg;

  /**
   * headerBg and imgItemApp use the imported RoundImageView class, so the layout must declare that
   * class for the header_bg and img_item_app ids.
   */
  @NonNull
  public final RoundImageView headerBg;

  @NonNull
  public final ImageView imgBattery;

  @NonNull
  public final ImageView imgFastStart;

  @NonNull
  public final RoundImageView imgItemApp;

  @NonNull
  public final ImageView ivGameMode;

  @NonNull
  public final LinearLayout layoutAppUseTime;

  @NonNull
  public final LinearLayout layoutOther;

  @NonNull
  public final LinearLayout layoutScore;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final LinearLayout layoutSwitchMode;

  @NonNull
  public final TextView tvCommunity;

  @NonNull
  public final TextView tvItemAppName;

  @NonNull
  public final TextView tvItemAppUseTime;

  @NonNull
  public final TextView tvLike;

  /**
   * Despite the tv prefix this is a TrendView. The lookup cast requires the tv_score_num view to
   * be that class or a subclass.
   */
  @NonNull
  public final TrendView tvScoreNum;

  @NonNull
  public final TextView tvStartGameText;

  @NonNull
  public final TextView tvThread;

  /**
   * The parameters follow the lookup order in bind except bg, which comes last. Arguments are
   * positional and many share a type, such as the five LinearLayouts and six TextViews, so a
   * reorder would still compile but silently swap views.
   */
  private LayoutAppCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appCardMore, @NonNull TextView btnAppCardStartSmall,
      @NonNull ConstraintLayout itemHeader, @NonNull LinearLayout communityContainer,
      @NonNull Space divider, @NonNull RoundImageView headerBg, @NonNull ImageView imgBattery,
      @NonNull ImageView imgFastStart, @NonNull RoundImageView imgItemApp,
      @NonNull ImageView ivGameMode, @NonNull LinearLayout layoutAppUseTime,
      @NonNull LinearLayout layoutOther, @NonNull LinearLayout layoutScore,
      @NonNull LinearLayout layoutCollect,
      @NonNull LinearLayout layoutSwitchMode, @NonNull TextView tvCommunity,
      @NonNull TextView tvItemAppName, @NonNull TextView tvItemAppUseTime,
      @NonNull TextView tvLike, @NonNull TrendView tvScoreNum,
      @NonNull TextView tvStartGameText, @NonNull TextView tvThread, @NonNull View bg) {
    this.root = rootView;
    this.appCardMore = appCardMore;
    this.btnAppCardStartSmall = btnAppCardStartSmall;
    this.itemHeader = itemHeader;
    this.communityContainer = communityContainer;
    this.divider = divider;
    this.headerBg = headerBg;
    this.imgBattery = imgBattery;
    this.imgFastStart = imgFastStart;
    this.imgItemApp = imgItemApp;
    this.ivGameMode = ivGameMode;
    this.layoutAppUseTime = layoutAppUseTime;
    this.layoutOther = layoutOther;
    this.layoutScore = layoutScore;
    this.layoutCollect = layoutCollect;
    this.layoutSwitchMode = layoutSwitchMode;
    this.tvCommunity = tvCommunity;
    this.tvItemAppName = tvItemAppName;
    this.tvItemAppUseTime = tvItemAppUseTime;
    this.tvLike = tvLike;
    this.tvScoreNum = tvScoreNum;
    this.tvStartGameText = tvStartGameText;
    this.tvThread = tvThread;
    this.bg = bg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAppCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null container, so no parent layout params are applied and the root is left
    // unattached.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static LayoutAppCardViewBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // Attaching is always deferred to addView below, so passing true with a null container throws
    // there.
    View root = inflater.inflate(AppResources.Layout.layout_app_card_view, container, false);
    if (attachToRoot) {
      container.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppCardViewBinding bind(@NonNull View rootView) {
    ImageView appCardMore;
    TextView btnAppCardStartSmall;
    ConstraintLayout itemHeader;
    LinearLayout communityContainer;
    Space divider;
    RoundImageView headerBg;
    ImageView imgBattery;
    ImageView imgFastStart;
    RoundImageView imgItemApp;
    ImageView ivGameMode;
    LinearLayout layoutAppUseTime;
    LinearLayout layoutOther;
    LinearLayout layoutScore;
    LinearLayout layoutCollect;
    LinearLayout layoutSwitchMode;
    TextView tvCommunity;
    TextView tvItemAppName;
    TextView tvItemAppUseTime;
    TextView tvLike;
    TrendView tvScoreNum;
    TextView tvStartGameText;
    TextView tvThread;
    View bg;
    // Twenty-three lookups run in a fixed sequence, and each first sets viewId so the failure
    // message can name the id that was not found. Nothing after the first missing view is
    // searched.
    int viewId = AppResources.Id.app_card_more;
    // The locals are assigned only inside this block, and the constructor call sits at its end.
    // The compiler therefore accepts them as definitely assigned only on the path where every
    // lookup succeeded.
    missingId: {
      appCardMore = ViewBindings.findChildViewById(rootView, viewId);
      if (appCardMore == null) {
        break missingId;
      }
      viewId = AppResources.Id.btn_app_card_start_small;
      btnAppCardStartSmall = ViewBindings.findChildViewById(rootView, viewId);
      if (btnAppCardStartSmall == null) {
        break missingId;
      }
      viewId = AppResources.Id.cl_my_games_item_header;
      // For example, if app_card_more and btn_app_card_start_small are found but this header id is
      // absent, the block exits here with viewId set to cl_my_games_item_header, and that name
      // appears in the exception.
      itemHeader = ViewBindings.findChildViewById(rootView, viewId);
      if (itemHeader == null) {
        break missingId;
      }
      viewId = AppResources.Id.community_container;
      communityContainer = ViewBindings.findChildViewById(rootView, viewId);
      if (communityContainer == null) {
        break missingId;
      }
      viewId = AppResources.Id.divider;
      // Assigning to a Space casts the result, so a view of another class under the divider id
      // throws ClassCastException instead of breaking out.
      divider = ViewBindings.findChildViewById(rootView, viewId);
      if (divider == null) {
        break missingId;
      }
      viewId = AppResources.Id.header_bg;
      headerBg = ViewBindings.findChildViewById(rootView, viewId);
      if (headerBg == null) {
        break missingId;
      }
      viewId = AppResources.Id.img_battery;
      imgBattery = ViewBindings.findChildViewById(rootView, viewId);
      if (imgBattery == null) {
        break missingId;
      }
      viewId = AppResources.Id.img_fast_start;
      imgFastStart = ViewBindings.findChildViewById(rootView, viewId);
      if (imgFastStart == null) {
        break missingId;
      }
      viewId = AppResources.Id.img_item_app;
      imgItemApp = ViewBindings.findChildViewById(rootView, viewId);
      if (imgItemApp == null) {
        break missingId;
      }
      viewId = AppResources.Id.iv_game_mode;
      ivGameMode = ViewBindings.findChildViewById(rootView, viewId);
      if (ivGameMode == null) {
        break missingId;
      }
      viewId = AppResources.Id.layout_app_use_time;
      layoutAppUseTime = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutAppUseTime == null) {
        break missingId;
      }
      viewId = AppResources.Id.layout_other;
      layoutOther = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutOther == null) {
        break missingId;
      }
      viewId = AppResources.Id.layout_score;
      layoutScore = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutScore == null) {
        break missingId;
      }
      viewId = AppResources.Id.layout_collect;
      layoutCollect = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutCollect == null) {
        break missingId;
      }
      viewId = AppResources.Id.layout_switch_mode;
      layoutSwitchMode = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutSwitchMode == null) {
        break missingId;
      }
      viewId = AppResources.Id.tv_community;
      tvCommunity = ViewBindings.findChildViewById(rootView, viewId);
      if (tvCommunity == null) {
        break missingId;
      }
      viewId = AppResources.Id.tv_item_app_name;
      tvItemAppName = ViewBindings.findChildViewById(rootView, viewId);
      if (tvItemAppName == null) {
        break missingId;
      }
      viewId = AppResources.Id.tv_item_app_use_time;
      tvItemAppUseTime = ViewBindings.findChildViewById(rootView, viewId);
      if (tvItemAppUseTime == null) {
        break missingId;
      }
      viewId = AppResources.Id.tv_like;
      tvLike = ViewBindings.findChildViewById(rootView, viewId);
      if (tvLike == null) {
        break missingId;
      }
      viewId = AppResources.Id.tv_score_num;
      // A plain TextView under tv_score_num fails this assignment cast with ClassCastException
      // rather than the null check.
      tvScoreNum = ViewBindings.findChildViewById(rootView, viewId);
      if (tvScoreNum == null) {
        break missingId;
      }
      viewId = AppResources.Id.tv_start_game_text;
      tvStartGameText = ViewBindings.findChildViewById(rootView, viewId);
      if (tvStartGameText == null) {
        break missingId;
      }
      viewId = AppResources.Id.tv_thread;
      tvThread = ViewBindings.findChildViewById(rootView, viewId);
      if (tvThread == null) {
        break missingId;
      }
      viewId = AppResources.Id.v_bg;
      // This is the only lookup that resolves to the plain View type, so any class under v_bg is
      // accepted.
      bg = ViewBindings.findChildViewById(rootView, viewId);
      if (bg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast. The arguments match the constructor
      // order, with bg last.
      return new LayoutAppCardViewBinding((ConstraintLayout) rootView, appCardMore,
          btnAppCardStartSmall, itemHeader, communityContainer, divider, headerBg, imgBattery,
          imgFastStart, imgItemApp, ivGameMode, layoutAppUseTime, layoutOther, layoutScore,
          layoutCollect, layoutSwitchMode, tvCommunity, tvItemAppName, tvItemAppUseTime, tvLike, tvScoreNum,
          tvStartGameText, tvThread, bg);
    }
    // This line is reached only by a break, with viewId left at the failed id. getResourceName
    // throws Resources.NotFoundException if the id is not in the resources.
    String resourceName = rootView.getResources().getResourceName(viewId);
    // A missing required child is reported as NullPointerException, never as a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
