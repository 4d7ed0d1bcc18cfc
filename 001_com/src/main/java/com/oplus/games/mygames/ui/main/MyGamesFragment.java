/*
 * Drives the main games screen: it shows the user's games as a stack of collapsible cards or as a
 * four-column grid, keeps a collapsing header and a version-update strip in step with scrolling,
 * and turns taps into page jumps, menus, dialogs and tracking events. A presenter created in
 * onAttach loads data and calls back through the MainView methods, which refill the two backing
 * lists and then post adapter refreshes. Scroll and fling callbacks snap the card list so that one
 * card is highlighted. The strip height is kept as a tag on the header view and shared by
 * HeaderScrollBehavior, the snap animators and the scroll math.
 */
package com.oplus.games.mygames.ui.main;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.heytap.nearx.uikit.widget.NearToolTips;
import com.heytap.nearx.uikit.widget.dialogview.NearAlertDialogBuilder;
import com.nearme.common.util.AppUtil;
import com.oplus.games.core.PrivacyPrefs;
import com.oplus.games.core.RouteParamsBuilder;
import com.oplus.games.core.behaviors.AppBarContentBehavior;
import com.oplus.games.core.behaviors.AppBarHeaderBehavior;
import com.oplus.games.core.cdorouter.CdoRouter;
import com.oplus.games.core.cdorouter.RouterUrlBuilder;
import com.oplus.games.core.global.SharedPrefs;
import com.oplus.games.core.global.GlobalStore;
import com.oplus.games.core.helper.VisibilityWatcher;
import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.core.utils.DensityUtils;
import com.oplus.games.core.utils.DeviceUtils;
import com.oplus.games.core.utils.DpConverter;
import com.oplus.games.core.utils.InterpolationUtils;
import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.core.utils.FeatureFlags;
import com.oplus.games.core.utils.StringDecoder;
import com.oplus.games.core.widget.PrivacyNoticeDialog;
import com.oplus.games.mygames.R;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.entity.AppThreadModel;
import com.oplus.games.mygames.entity.MomentsAppModel;
import com.oplus.games.mygames.manager.DataReportManager;
import com.oplus.games.mygames.manager.MyGamesManager;
import com.oplus.games.mygames.ui.main.adapter.CardAppAdapter;
import com.oplus.games.mygames.ui.main.adapter.AppGridAdapter;
import com.ixlalor.gamespace.webview.HybridWebViewActivity;
import com.oplus.games.mygames.utils.DataTrackManager;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.utils.SharedPrefUtil;
import com.oplus.games.mygames.utils.TimeUtils;
import com.oplus.games.mygames.widget.RecyclerViewWithContextMenu;

import account.LoginManagerHolder;

import contract.LoginManager;
import contract.PermitCallback;

import app.binding.MyGamesBinding;

import legal.LegalUrls;

import log.Logger;

import app.navigation.Navigator;
import app.navigation.NavigatorHolder;

import router.ExpRouter;

import settings.ImageCacheHelper;
import settings.RegionSettings;
import app.bridge.SettingsOps;

import app.stat3.PushRouter;

import tracking.TrackParams;
import tracking.TrackingUtilsKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import plugin.GamespaceHelper;
import plugin.PluginBridge;

/**
 * Implements the presenter's MainView callbacks and also observes the process lifecycle, so it
 * receives both fragment-level events and app-wide foreground and background events. The process
 * registration made in the constructor is undone in onDestroy.
 */
public class MyGamesFragment extends Fragment implements MainContract.MainView, LifecycleObserver {
    private static final String TAG = "MyGamesFragment";

    /**
     * Preference key holding the chosen layout, SHOW_TYPE_LIST or SHOW_TYPE_GRID. initDimensions
     * reads it and toggleShowAppListWay writes it on every switch.
     */
    private static final String KEY_APP_SHOW_TYPE = "app_show_type";
    public static final boolean DEBUG = false;
    private static final int SHOW_TYPE_LIST = 0;
    private static final int SHOW_TYPE_GRID = 1;

    /**
     * This request code is used to open the usage access settings page to let user to turn On/Off the permission.
     */
    public static final int REQUEST_USAGE_ACCESS = 0x0a;

    public static final int RESULT_NONE = 0;

    private static final int ANIMATION_DURATION = 300;

    private static final int TYPE_ONE = 1;
    private static final int TYPE_ZERO = 0;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. initDimensions reports the current layout type at most
     * once in this interval.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * Preference key storing when the layout-type event was last reported, in epoch milliseconds.
     */
    private static final String KEY_SHOW_PAGE_TYPE_TIME = "show_page_type_time";
    /**
     * Handler message that shows the played-time tooltip. showMessage posts it with a 200 ms
     * delay.
     */
    private static final int MSG_SHOW_TIPS = 100;
    /**
     * Values passed as the action argument of scrollToItem: STATE_ONE for idle snapping, STATE_TWO
     * for flings and STATE_THREE for taps on a card. Only the last two earn the extra
     * header-collapse distance in computeExtraScrollDistance.
     */
    private static final int STATE_ONE = 1;
    private static final int STATE_TWO = 2;
    private static final int STATE_THREE = 3;

    private MyGamesBinding binding;

    private RecyclerView appRecycler;
    private RecyclerViewWithContextMenu gridRecycler;
    private CardAppAdapter listAdapter;
    private AppGridAdapter gridAdapter;
    /**
     * Taken in the constructor from NavigatorHolder. It creates the presenter, the menus and
     * dialogs, and supplies the activity classes opened from this screen.
     */
    private Navigator navigator;

    private int showType;
    /**
     * Backing list for the card adapter. showApps and showAppDetail change it in place and then
     * post notifyDataSetChanged, so changes belong on the main thread.
     */
    private ArrayList<AppModel> listAppModels = new ArrayList<>();
    /**
     * Backing list for the grid adapter. showRecentApps fills it with H5 games filtered out, and
     * buildMomentsModels also reads it.
     */
    private ArrayList<AppModel> gridAppModels = new ArrayList<>();

    /**
     * Header height bounds and current height, as last reported by the header behavior.
     * currentHeaderHeight stays -1 until the first report, and computeExtraScrollDistance and
     * animateHeaderCollapse read all three values.
     */
    private int minHeaderHeight, maxHeaderHeight, currentHeaderHeight = -1;
    /**
     * headerAnimator snaps a half-collapsed header and bottomSpaceAnimator resizes the
     * version-update strip. Both are created lazily and reused, so each start first cancels any
     * run still in progress.
     */
    private ValueAnimator headerAnimator, bottomSpaceAnimator;
    /**
     * Height of a fully collapsed card. It is the scroll step when snapping and the lower bound of
     * every card-style interpolation.
     */
    private int cardMinHeight;
    /**
     * Full height of the version-update strip, which is the upper bound of the bottom-space tag.
     */
    private int versionLayoutHeight;
    /**
     * 16 dp in pixels. A card counts as expanded once its height reaches cardMinHeight plus this
     * value.
     */
    private int edgeSpacing;
    private int iconMaxSize, iconMinSize, iconTopMaxMargin, iconTopMinMargin, iconBottomMaxMargin,
            iconBottomMinMargin, iconStartMaxMargin, iconStartMinMargin;
    private float textScaleStart, textScaleEnd, cardMaxTextSize, cardMinTextSize;
    private float maxTitleTextSize, minTitleTextSize;
    /**
     * Popups built on demand. onStop and onDestroy dismiss cardMenu and cardBottomSheet, and also
     * guideView in legacy mode.
     */
    private CardBottomSheet cardBottomSheet;
    private AnchoredCard cardMenu;
    private FnaticGuideDialog fnaticDialog;
    private MorePopup moreMenu;
    private MyGamesLLM layoutManager;
    private BasePopup guideView;

    private MainContract.MainPresenter presenter;

    /**
     * Each dialog is kept so that a repeated request can dismiss or reuse the earlier one. The
     * confirm and cancel handlers clear the field after dismissing.
     */
    private AlertDialog removeAppDialog, uninstallDialog, permissionDialog;
    private PrivacyNoticeDialog privacyNoticeView;

    private LoginManager loginManager;
    private String prePageNum;
    private boolean isLoading = false;
    /**
     * Counts onResume calls. Only resumes after the first one trigger onResumeRefresh.
     */
    private int resumeCount = 0;
    /**
     * Copied from FeatureFlags.isGamespaceHost at the end of onCreate. It chooses which preference
     * and which event id the always-on toggle uses, and it gates the dialog in
     * handleFnaticModePermission.
     */
    private boolean isGamespaceMode;

    private Activity activity;
    private PluginBridge pluginBridge;
    private GamespaceHelper gamespaceHelper;
    /**
     * Set by onEnterBackgroundCheck when the mode had to be switched off in the background.
     * scheduleFnaticRestoredTip turns it into a toast on the next view creation or refresh.
     */
    private boolean needFnaticRestoreTip = false;

    /**
     * Takes the navigator early and registers with the process lifecycle, so
     * onProcessBackToBackground runs on app-wide ON_STOP from construction until onDestroy removes
     * the observer.
     */
    public MyGamesFragment() {
        navigator = NavigatorHolder.getNavigator();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * One shared listener for the toolbar buttons. onToolbarClick tells them apart by view id.
     */
    private final View.OnClickListener clickListener = this::onToolbarClick;

    @Override
    public void onAttach(@NonNull Context context) {
        // The activity is cached before super.onAttach and is used as the context throughout,
        // including by getContext4.
        activity = getActivity();
        super.onAttach(context);
        // A new presenter is created on each attach. The presenter's isEditing state is then
        // reported at once as a session value of "1" or "0".
        presenter = (MainContract.MainPresenter) navigator.createMainView(context, this);
        HashMap<String, String> mapSessions = new HashMap<>();
        mapSessions.put("is_license_time", presenter.isEditing() ? "1" : "0");
        DataTrackManager.getInstance().trackCategoryEventData("10_1000", "10_1000_003", mapSessions);
    }

    /**
     * Runs on the main handler 250 ms after the app goes to the background. That is 50 ms later
     * than the background check that may switch the mode off, so the icon and data normally
     * reflect the new setting.
     */
    private void handleBackgroundRefresh() {
        updateFnaticModeIcon();
        presenter.refresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The plugin bridge is optional. Any failure during lookup leaves it null, and each
        // lifecycle forward below checks for null.
        try {
            pluginBridge = ExpRouter.getService(PluginBridge.class);
        } catch (Throwable e) {
        }

        parseArguments();
        loginManager = LoginManagerHolder.INSTANCE.getLoginManager();
        // The helper is looked up only when running inside the gamespace host. Elsewhere it stays
        // null, and the open methods take their own activity routes.
        if (FeatureFlags.isGamespaceHost()) {
            try {
                gamespaceHelper = ExpRouter.getService(GamespaceHelper.class);
            } catch (Exception e) {
            }
        }
        // Reports page exposure: reportExpoDuration sends one event when the page becomes visible
        // and another, carrying the shown duration, when it is hidden.
        final VisibilityWatcher watcher = new VisibilityWatcher();
        watcher.setOnVisibilityChanged(MyGamesFragment::reportExpoDuration);
        watcher.attach(this, false);
        if (pluginBridge != null) {
            pluginBridge.onCreate(this, savedInstanceState);
        }
        isGamespaceMode = FeatureFlags.isGamespaceHost();
    }

    private void parseArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            prePageNum = arguments.getString("pre_page_num");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Dimensions are read before inflating because initViews hands cardMinHeight and
        // versionLayoutHeight to the layout manager and the behaviors.
        initDimensions();
        binding = MyGamesBinding.inflate(inflater, container, false);
        initViews(binding.getRoot());
        if (pluginBridge != null) {
            pluginBridge.onCreateView(inflater, binding.getRoot(), savedInstanceState);
        }
        return binding.getRoot();
    }

    private void initDimensions() {
        // Restores the persisted layout type, defaulting to the card list.
        showType = SharedPrefUtil.getInt(activity, KEY_APP_SHOW_TYPE, SHOW_TYPE_LIST);
        long recordShowTime = SharedPrefUtil.getLong(activity, KEY_SHOW_PAGE_TYPE_TIME, 0L);
        // Throttles the layout-type event. With a stored time of 0 the first launch always
        // reports; after that it reports again only once more than 86,400,000 ms have passed since
        // the last report.
        if (System.currentTimeMillis() - recordShowTime > ONE_DAY_MILLIS) {
            SharedPrefUtil.putLong(activity, KEY_SHOW_PAGE_TYPE_TIME, System.currentTimeMillis());
            HashMap<String, String> mapTip = new HashMap<>();
            mapTip.put("page_show_type", showType == SHOW_TYPE_GRID ? "grid" : "list");
            DataTrackManager.getInstance().trackCategoryEventData("10_1012", "10_1012_001", mapTip);
        }
        // init rect for location calculation
        Resources res = getResources();
        // Every dimension below is in pixels. getDimensionPixelSize rounds to whole pixels,
        // including the text sizes that are stored as floats.
        cardMinHeight = getResources().getDimensionPixelSize(R.dimen.app_card_min_height);

        // init params for display animation
        iconMaxSize = getResources().getDimensionPixelSize(R.dimen.app_item_max_img);
        iconMinSize = getResources().getDimensionPixelSize(R.dimen.app_item_min_img);

        iconTopMaxMargin = getResources().getDimensionPixelSize(R.dimen.app_card_icon_top_max_margin);
        iconTopMinMargin = getResources().getDimensionPixelSize(R.dimen.app_card_icon_top_min_margin);
        iconBottomMaxMargin = getResources().getDimensionPixelSize(R.dimen.app_card_icon_bottom_max_margin);
        iconBottomMinMargin = getResources().getDimensionPixelSize(R.dimen.app_card_icon_bottom_min_margin);
        iconStartMaxMargin = getResources().getDimensionPixelSize(R.dimen.app_card_icon_start_max_margin);
        iconStartMinMargin = getResources().getDimensionPixelSize(R.dimen.app_card_icon_start_min_margin);

        cardMaxTextSize = getResources().getDimensionPixelSize(R.dimen.app_item_max_textsize);
        cardMinTextSize = getResources().getDimensionPixelSize(R.dimen.app_item_min_textsize);

        // Alpha bounds for card details: 1 when a card is fully expanded and 0 by the midpoint of
        // its collapse.
        textScaleStart = 1.0f;
        textScaleEnd = 0.0f;

        maxHeaderHeight = getResources().getDimensionPixelSize(R.dimen.app_bar_collapsing_height);
        minHeaderHeight = getResources().getDimensionPixelSize(R.dimen.app_bar_collapsing_height_min);

        edgeSpacing = DpConverter.dpToPx(16.0F);

        maxTitleTextSize = res.getDimensionPixelSize(R.dimen.title_max_text_size);
        minTitleTextSize = res.getDimensionPixelSize(R.dimen.title_min_text_size);

        versionLayoutHeight = res.getDimensionPixelSize(R.dimen.app_bar_version_update_layout_height);
    }

    /**
     * Wires the toolbar, both recyclers and the coordinator behaviors. It runs inside
     * onCreateView, so getViewLifecycleOwner is already valid for the LiveData observer.
     */
    private void initViews(View view) {
        binding.menuActionGameModeSwitch.setOnClickListener(clickListener);
        // Search and notifications are offered only when the inbox is supported and notifications
        // are enabled. Otherwise both buttons and the red dot are hidden, and the search button
        // never gets a listener.
        if (FeatureFlags.isInboxSupported()
                && StringDecoder.isNotificationEnabled(getContext())) {
            binding.menuActionSearch.setOnClickListener(clickListener);
            binding.menuActionNotifications.setVisibility(View.VISIBLE);
            // Observed with the view lifecycle owner, so the red dot stops updating when the view
            // is destroyed.
            GlobalStore.INSTANCE.getLiveData().observe(getViewLifecycleOwner(), this::setNotificationsRedDot);
        } else {
            binding.menuActionSearch.setVisibility(View.GONE);
            binding.ivNotificationsRedDot.setVisibility(View.GONE);
            binding.menuActionNotifications.setVisibility(View.GONE);
        }
        binding.menuActionNotifications.setOnClickListener(clickListener);
        binding.menuActionMore.setOnClickListener(clickListener);
        // In legacy mode the switch icon reflects whether the mode is currently on. Elsewhere the
        // button is hidden.
        if (FeatureFlags.isLegacyMode()) {
            binding.menuActionGameModeSwitch.setImageResource(GameModeUtils.isFnaticMode(activity)
                    ? R.drawable.ic_menu_game_mode_switch
                    : R.drawable.ic_menu_game_mode_switch2);
            binding.menuActionGameModeSwitch.setVisibility(View.VISIBLE);
        } else {
            binding.menuActionGameModeSwitch.setVisibility(View.GONE);
        }
        binding.expStateBtn.setOnClickListener(v -> this.onAddAppClick(v));
        binding.btnNotNow.setOnClickListener(v -> onTipCloseClick(v));
        binding.btnUpdate.setOnClickListener(v -> onTipSkipClick(v));

        // The game-mode row is wired only in legacy mode. Its icon is refreshed now, and a restore
        // toast still pending from a background switch-off is scheduled.
        if (FeatureFlags.isLegacyMode()) {
            binding.llGameMode.setOnClickListener(this::onGameModeClick);
            updateFnaticModeIcon();
            // toast if Fnatic mode was turned off while in the background
            scheduleFnaticRestoredTip();
        }

        gridRecycler = binding.rvGrid;
        if (FeatureFlags.isLegacyMode()) {
            // Legacy mode reserves 121 dp below the grid. The layout params are set again so the
            // new margin takes effect.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) gridRecycler.getLayoutParams();
            params.bottomMargin = DpConverter.dpToPx(121.0F);
            gridRecycler.setLayoutParams(params);
        }
        gridAdapter = new AppGridAdapter(activity, gridAppModels);
        gridAdapter.setOnItemClickListener(gridActionListener);
        // Four fixed columns, scrolled vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridRecycler.setLayoutManager(gridLayoutManager);
        gridRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When grid scrolling stops, the header snaps to a bound and a version tip
                // deferred by setLoading is retried. A new drag cancels any pending header snap.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    animateHeaderCollapse();
                    if (tipDeferred) setLoading(true);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) cancelHeaderAnimation();
            }
        });
        gridRecycler.addItemDecoration(new HorizontalSpaceDecoration(0.0F));
        gridRecycler.setAdapter(gridAdapter);

        appRecycler = binding.rvCard;
        appRecycler.addItemDecoration(new LastItemBottomDecoration());
        listAdapter = new CardAppAdapter(activity, listAppModels);
        // Stable ids let the list rebind items by id across notifyDataSetChanged, which
        // refreshListView uses for every change.
        listAdapter.setHasStableIds(true);
        // The custom layout manager receives the collapsed card height and reports the highlighted
        // position through updateCardCount.
        layoutManager = new MyGamesLLM(requireContext(), cardMinHeight, 0, listAdapter);
        layoutManager.setOnPositionChanged(this::updateCardCount);
        appRecycler.setLayoutManager(layoutManager);
        appRecycler.setOnFlingListener(flingListener);
        appRecycler.addOnScrollListener(scrollListener);
        // Item animations are off so that card size changes driven by scrolling are not animated a
        // second time by RecyclerView.
        appRecycler.setItemAnimator(null);  // ANIMATION OFF

        appRecycler.setAdapter(listAdapter);
        // attach callback listener
        listAdapter.setCardClickListener(cardActionListener);
        listAdapter.setItemClickListener(itemSelectListener);

        // set coordination behaviors
        // header container
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding
                .clMyGamesHeader.getLayoutParams();
        // The header behavior reports height, minimum and maximum to updateHeaderHeight, which
        // keeps the title size and the snap bounds current.
        AppBarHeaderBehavior<View> headerBehavior = new AppBarHeaderBehavior<View>(
                binding.clMyGamesHeader, "AppHeaderMyGames", false);
        headerBehavior.setHeightChangedListener((height, min, max) -> updateHeaderHeight(height, min, max));
        params.setBehavior(headerBehavior);

        // header bottom container (as animation)
        CoordinatorLayout.LayoutParams sp = (CoordinatorLayout.LayoutParams) binding.layoutNewVersion
                .getLayoutParams();
        // The update strip below the header gets its own behavior. The same object is set as the
        // header's nested-scroll interceptor, so scrolls can grow or shrink the strip.
        HeaderScrollBehavior scrollBehavior = new HeaderScrollBehavior(versionLayoutHeight);
        sp.setBehavior(scrollBehavior);
        headerBehavior.setInterceptor(scrollBehavior);

        // scrollable content
        CoordinatorLayout.LayoutParams contentParams = (CoordinatorLayout.LayoutParams) binding
                .rlContent.getLayoutParams();
        // The scrollable content follows the header through AppBarContentBehavior.
        contentParams.setBehavior(new AppBarContentBehavior<>(binding.clMyGamesHeader, "AppContentMyGames", false));
        // Tapping the played-time area opens the usage-permission dialog through the router. On
        // grant, notifyDataChanged opens the system usage-access settings; cancel does nothing.
        binding.playedTimeRemindGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermitCallback permitCallback = new PermitCallback() {

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onGrant() {
                        // go to system permit setting.
                        notifyDataChanged();
                    }
                };
                ExpRouter.callMethod("useage_permit_dialog", "101", getContext(), permitCallback);
            }
        });
    }

    /**
     * Takes a Boolean from the global store. Unboxing means a null value would throw here.
     */
    private void setNotificationsRedDot(Boolean visible) {
        binding.ivNotificationsRedDot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Static so it can be passed as a method reference from onCreate. It returns Unit to match the
     * Kotlin callback type. A hidden event carries expo_dur as the decimal string of the duration.
     */
    private static Unit reportExpoDuration(Boolean shown, Long duration) {
        Map<String, String> map = new HashMap<>();
        map.put("page_num", "101");
        map.put("pre_page_num", "");
        String resId;
        if (shown) {
            resId = "10_1001_001";
        } else {
            map.put("expo_dur", String.valueOf(duration));
            resId = "10_1001_002";
        }
        com.oplus.games.mygames.utils.DataTrackManager.getInstance().trackCategoryEventData("10_1001", resId, map);
        return Unit.INSTANCE;
    }

    /**
     * scroll listener for card container
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (Logger.ENABLED)
                Logger.debug(TAG, "onScrollStateChanged(), new state = " + scrollStateName(newState));
            // On idle the list snaps so that the card chosen by the layout manager sits at the
            // anchor. The header then snaps, card styles are refreshed and any deferred version
            // tip is retried. A new drag cancels a pending header snap.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollToItem(layoutManager.getCurrentPosition(), true, STATE_ONE, "onIdle");
                animateHeaderCollapse();
                updateVisibleCardViews();
                if (tipDeferred) setLoading(true);
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                cancelHeaderAnimation();
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Any vertical movement requests a new layout so the layout manager recomputes card
            // heights. Styles are then updated from those current heights.
            if (dy != 0) recyclerView.requestLayout();
            updateVisibleCardViews();
        }
    };

    /**
     * fling callback for card container
     */
    private final RecyclerView.OnFlingListener flingListener = new RecyclerView.OnFlingListener() {

        @Override
        public boolean onFling(int velocityX, int velocityY) {
            if (Logger.ENABLED)
                Logger.debug(TAG, "Y velocity = " + velocityY + ", min fling velocity = " + appRecycler.getMinFlingVelocity());

            // A fling moves exactly one card regardless of speed: positive velocity moves to the
            // next card, and zero or negative velocity to the previous one. scrollToItem clamps
            // the result to the list bounds.
            int pos = layoutManager.getCurrentPosition();
            if (velocityY > 0)
                pos++;
            else
                pos--;
            // The return value tells RecyclerView whether the fling was handled. When scrollToItem
            // scrolls no distance, RecyclerView performs its normal fling.
            return scrollToItem(pos, true, STATE_TWO, "onFling");
        }
    };

    /**
     * action listener for app item in card view
     */
    private CardAppAdapter.OnCardViewClickListener cardActionListener = new CardAppAdapter.OnCardViewClickListener() {
        @Override
        public void onCardClick(AppModel appModel, int indexerPos) {
            // Builds tracking parameters that are both reported and passed to the router along
            // with the jump.
            HashMap<String, String> mapTip = new HashMap<>();
            mapTip.put("page_num", "101");
            mapTip.put("pre_page_num", "101");
            mapTip.put("pkg_name", appModel.getPkgName());
            mapTip.put("card_pos", String.valueOf(indexerPos));
            com.oplus.games.mygames.utils.DataTrackManager.getInstance().trackCategoryEventData("10_1002", "10_1002_035", mapTip);

            // Unlike onHeaderClick, the h5 query is appended for every app here, so the rank page
            // always receives h5_games=1 and the app's online URL.
            String h5Query = "&h5_games=1&h5_url=" + appModel.getH5OnlineUrl();
            String path = RouterUrlBuilder.INSTANCE.build("/exp/game_detail/rank", "pkg_name=" + appModel.getPkgName() + h5Query);
            CdoRouter.INSTANCE.jump(getContext(), path, mapTip);
        }

        /**
         * click callback for splendid threads around app icon
         */
        @Override
        public void onThreadClick(View view, AppModel curApp) {
            // Only the first thread of the app is used. The app must have at least one thread
            // model, or get(0) throws.
            AppThreadModel model = curApp.getAppThreadModels().get(0);
            long tid = model.getTid();

            // build parameters for tracker
            TrackParams t = new TrackParams();
            t.put("page_num", "101");
            t.put("pre_page_num", "101");
            // Tracking parameters are collected from the clicked view into t, and the same object
            // is handed to the router jump.
            com.oplus.games.mygames.utils.DataTrackManager.getInstance().trackCategoryEventData("10_1002", "10_1002_001", TrackingUtilsKt.collectTrackParams(view, t, false));

            // open dt page
            String path = RouterUrlBuilder.INSTANCE.build("/thread/dt", "tid=" + tid + "&type=" + model.getThreadType());
            CdoRouter.INSTANCE.jump(getContext(), path, t);
        }

        /**
         * click listener for cover view
         *
         * @param view cover view
         */
        @Override
        public void onInfoClick(View view) {
            NearToolTips popupView = new NearToolTips(getContext(), 1);
            popupView.z(true);
            // The tooltip text depends on inbox support.
            String text = FeatureFlags.isInboxSupported()
                    ? getContext().getString(R.string.h5_pop_no_install_tips)
                    : getContext().getString(R.string.h5_pop_euex_tips);
            popupView.y(text);
            popupView.F(view, 128);
        }

        @Override
        public void onHeaderClick(AppModel appModel) {
            HashMap<String, String> mapTip = new HashMap<>();
            mapTip.put("page_num", "101");
            mapTip.put("pre_page_num", "101");
            mapTip.put("pkg_name", appModel.getPkgName());
            mapTip.put("data_source", "2");
            com.oplus.games.mygames.utils.DataTrackManager.getInstance().trackCategoryEventData("10_1002", "10_1002_004", mapTip);

            // The h5 query is added only for H5 games, so native apps open the plain detail page.
            String h5Query = appModel.isH5Game() ? ("&h5_games=1&h5_url=" + appModel.getH5OnlineUrl()) : "";
            String path = RouterUrlBuilder.INSTANCE.build("/exp/game_detail", "pkg_name=" + appModel.getPkgName() + h5Query);
            CdoRouter.INSTANCE.jump(getContext(), path, mapTip);
        }

        @Override
        public void onCollectClick(AppModel appModel) {
            HashMap<String, String> mapTip = new HashMap<>();
            mapTip.put("page_num", "101");
            mapTip.put("pre_page_num", "101");
            mapTip.put("pkg_name", appModel.getPkgName());
            mapTip.put("data_source", "2");
            com.oplus.games.mygames.utils.DataTrackManager.getInstance().trackCategoryEventData("10_1002", "10_1002_019", mapTip);

            String path = RouterUrlBuilder.INSTANCE.build("/exp/game_detail/community", "pkg_name=" + appModel.getPkgName());
            CdoRouter.INSTANCE.jump(getContext(), path, mapTip);
        }

        @Override
        public void onGradeClick(AppModel app) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("page_num", "101");
            params.put("pre_page_num", "101");
            params.put("pkg_name", app.getPkgName());
            params.put("data_source", "2");
            params.put("cmt_source", "3");
            com.oplus.games.mygames.utils.DataTrackManager.getInstance().trackCategoryEventData("10_1016", "10_1016_001", params);

            // Rating needs a logged-in user. With no login manager, or when login is blocked,
            // nothing happens after the event is reported.
            if (loginManager == null) {
                return;
            }
            if (loginManager.checkLoginBlocked(activity)) {
                return;
            }
            if (!loginManager.isLoggedIn()) {
                // LiveData hands an already set value to a new observer, so the first callback may
                // carry the old state. isFirstChange keeps the observer through that call and
                // removes it after the next change. Any callback carrying true opens the search
                // for this package.
                loginManager.getLoginState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                    private boolean isFirstChange = true;

                    @Override
                    public void onChanged(Boolean loginSuccess) {
                        Logger.info(TAG, "loginSuccess=" + loginSuccess);
                        if (loginSuccess) {
                            presenter.onSearch(app.getPkgName());
                        }
                        if (!isFirstChange) {
                            loginManager.getLoginState().removeObserver(this);
                        }
                        isFirstChange = false;
                    }
                });
                loginManager.login();
            } else {
                // Already logged in: showError jumps straight to the publish page for this
                // package.
                showError(app.getPkgName());
            }
        }

        /**
         * trigger when the card icon is clicked
         */
        @Override
        public void onMoreClick(View view, AppModel curApp) {
            // The cocos package gets a bottom-sheet menu with index -1. Every other app gets the
            // anchored card menu at the highlighted position.
            if ("cocos.games".equals(curApp.getPkgName())) {
                showCocosMenu(view, -1, curApp, true);
            } else {
                showCardMenu(view, layoutManager.getCurrentPosition(), curApp, true);
            }
        }

        @Override
        public void onAppClick(AppModel appModel) {
            // Records the launch first, then sends the click event with pre_page_num taken from
            // the fragment arguments.
            recordLaunch(appModel);
            recordAppClick(appModel);
        }
    };

    /**
     * show menu for current highlighted card item
     */
    private void showCardMenu(View view, int index, AppModel model, boolean isCard) {
        // The navigator builds the popup. index and isCard say which adapter and row to refresh
        // after a toggle.
        cardMenu = navigator.getNavigatorImpl().createAnchoredCard(activity, view, index, model, isCard);
        cardMenu.setOnItemClickListener(new AnchoredCard.OnPopupActionListener() {
            @Override
            public void onAddShortcut(AppModel app) {
                presenter.addShortcut(app);
            }

            @Override
            public void onToggleAlwaysFnatic(AppModel app) {
                // update data & update UI
                app.setAlwaysFnatic(!app.isAlwaysFnatic());

                // The flag is flipped before anything else, so isAlwaysFnatic below returns the
                // new value. The guide preference checked depends on gamespace mode, and the guide
                // activity starts only when the flag was just turned on and that preference is
                // true.
                boolean isShown = isGamespaceMode
                        ? SharedPrefUtil.isShowSummaryCompetition(activity)
                        : SharedPrefUtil.isShowGuideFnatic(activity);

                if (app.isAlwaysFnatic() && isShown) {
                    startGameModeSwitch();
                }

                // update data
                presenter.onAppSelect(app);

                // update UI
                if (isCard) listAdapter.notifyItemChanged(index);
                else gridAdapter.notifyItemChanged(index);
                // set_value reports the new state: "1" when turned on and "0" when turned off. The
                // event id differs between gamespace mode and other modes.
                Map<String, String> params = new HashMap<>();
                params.put("pkg_name", app.getPkgName());
                params.put("source", "1");
                params.put("set_value", !app.isAlwaysFnatic() ? "0" : "1");
                com.oplus.games.mygames.utils.DataTrackManager.getInstance().trackCategoryEventData("10_1020", isGamespaceMode ? "10_1020_037" : "10_1020_014", params);
            }

            @Override
            public void onPin(AppModel app) {
            }

            @Override
            public void onOpenMoments(AppModel app) {
                openGameMoments(app);
                DataTrackManager.getInstance().trackEventWithIntValue("GamesMoment_click", "GamesMoment_click", 1);
            }

            @Override
            public void onAppSettings(AppModel app) {
                // App settings open only through the gamespace helper. Outside the host this item
                // does nothing.
                if (gamespaceHelper != null) {
                    gamespaceHelper.openAppSettings(activity, app.getPkgName());
                }
            }

            @Override
            public void onUninstall(AppModel app) {
                showUninstallDialog(app);
            }

            @Override
            public void onRemove(AppModel app) {
                showRemoveAppDialog(app);
            }
        });

        cardMenu.show();
    }

    /**
     * show cocos menu for cocos icon
     */
    private void showCocosMenu(View view, int index, AppModel model, boolean isCard) {
        // The navigator may return null, in which case no menu is shown. The field is assigned
        // either way.
        CardBottomSheet bottomSheet = navigator.getNavigatorImpl().createMenuView(requireActivity(), view, index, model, isCard);
        cardBottomSheet = bottomSheet;

        if (bottomSheet != null) {
            bottomSheet.setOnItemClickListener(new CardBottomSheet.OnItemClickListener() {
                @Override
                public void onItemClick(AppModel app) {
                    // Choosing the item writes 0 to the cocos_available setting and turns the
                    // presenter's editing state off.
                    SettingsOps.putInt("cocos_available", 0);
                    presenter.setEditing(false);
                }
            });
            cardBottomSheet.show();
        }
    }

    /**
     * Closing the tip marks it dismissed, which stops HeaderScrollBehavior from resizing the
     * strip. It then collapses the strip and stores the not-now choice.
     */
    private void onTipCloseClick(View view) {
        tipDismissedByUser = true;
        setLoading(false);
        SharedPrefUtil.setNotNowUpgrade(activity, true);
    }

    /**
     * Skipping dismisses and collapses the tip like closing does, but clears the presenter's
     * selection instead of storing the not-now choice.
     */
    private void onTipSkipClick(View view) {
        tipDismissedByUser = true;
        setLoading(false);
        presenter.clearSelection();
    }

    private void onGameModeClick(View view) {
        showGameModeGuide();
    }

    /**
     * land to tool page
     */
    private void openToolsPage() {
        // Inside the gamespace host the helper opens tools, and nothing happens if the helper is
        // missing. Otherwise the navigator's settings activity starts with page id "101" as the
        // previous page.
        if (FeatureFlags.isGamespaceHost()) {
            if (gamespaceHelper != null) {
                gamespaceHelper.openTools(activity);
            }
        } else {
            final Intent intent = new Intent();
            intent.setClass(activity, navigator.getSettingsClass());
            PushRouter.getInstance().setPrePageId(this, intent, "101");
            startActivity(intent);
        }
    }

    /**
     * land to data report page
     */
    private void openDataReportPage() {
        final Intent intent = new Intent();
        intent.setClass(activity, navigator.getDataReportClass());
        PushRouter.getInstance().setPrePageId(this, intent, "101");
        startActivity(intent);
    }

    /**
     * Builds one moments model per grid app, in grid order. H5 games are absent because
     * showRecentApps filtered them out.
     */
    private ArrayList<MomentsAppModel> buildMomentsModels() {
        ArrayList<MomentsAppModel> moments = new ArrayList<>();
        for (AppModel app : gridAppModels) {
            MomentsAppModel model = new MomentsAppModel();
            model.setPkgName(app.getPkgName());
            model.setLabel(app.getLabel());
            moments.add(model);
        }
        return moments;
    }

    /**
     * land to moments page
     */
    private void openGameMoments(AppModel model) {
        // Uses the same host split as openToolsPage. Outside the host, a one-element list is
        // passed under the moments extra key to the single-app moments activity.
        if (FeatureFlags.isGamespaceHost()) {
            if (gamespaceHelper != null) {
                gamespaceHelper.openGameMoments(activity, model.getPkgName(), model.getLabel());
            }
            return;
        }
        ArrayList<MomentsAppModel> moments = new ArrayList<>(1);
        moments.add(new MomentsAppModel(model.getPkgName(), model.getLabel()));

        Intent intent = new Intent();
        intent.setClass(activity, navigator.getMomentsSingleClass());
        intent.putParcelableArrayListExtra("moments_app_model_extra_key", moments);
        PushRouter.getInstance().setPrePageId(this, intent, "101");
        startActivity(intent);
    }

    /**
     * land to moments page
     */
    private void openMomentsList() {
        if (FeatureFlags.isGamespaceHost()) {
            if (gamespaceHelper != null) {
                gamespaceHelper.openMomentsList(activity);
            }
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, navigator.getMomentsMainClass());
        intent.putParcelableArrayListExtra("moments_app_model_extra_key", buildMomentsModels());
        PushRouter.getInstance().setPrePageId(this, intent, "101");
        startActivity(intent);
    }

    private void openAddAppPage() {
        // Inside the host, need_reload_apps is set and the helper opens the add-app page.
        // Otherwise the picker starts for result with code 0x64, which onActivityResult handles.
        // The exposure event is sent in both cases, even when the helper is missing.
        if (FeatureFlags.isGamespaceHost()) {
            if (gamespaceHelper != null) {
                SharedPrefUtil.putBoolean(activity, "need_reload_apps", true);
                gamespaceHelper.openAddApp(activity);
            }
        } else {
            Intent intent = new Intent(activity, navigator.getAppPickClass());
            presenter.fillAddAppIntent(intent);
            PushRouter.getInstance().setPrePageId(this, intent, "101");
            startActivityForResult(intent, 0x64);
        }
        reportAddAppExposure();
    }

    /**
     * open the web browser page
     */
    private void openWebBrowser() {
        // Defaults to the in-app hybrid web view; legacy mode targets an explicit external web
        // browser activity instead. Either way the legal URL is passed under the "url" extra.
        ComponentName component = new ComponentName(getActivity(), HybridWebViewActivity.class);
        if (FeatureFlags.isLegacyMode()) {
            component = new ComponentName("com.ixlalor.gamespace", "com.ixlalor.gamespace.ui.WebBrowserActivity");
        }
        Intent intent = new Intent();
        intent.setComponent(component);
        intent.putExtra("url", LegalUrls.INSTANCE.getUrl());
        startActivity(intent);
    }

    private void recordAppClick(AppModel app) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_num", "101");
        // pre_page_num comes from the arguments and is null when none were given.
        map.put("pre_page_num", prePageNum);
        map.put("pkg_name", app.getPkgName());
        DataTrackManager.getInstance().trackCategoryEventData("10_1010", "10_1010_002", map);
    }

    @Override
    public void onDestroy() {
        // Teardown order: popups and the guide are dismissed and the presenter is released. Every
        // pending handler message and callback (tips, toasts, delayed refreshes, the process kill)
        // is then removed before the process observer is unregistered.
        dismissPopups();
        if (FeatureFlags.isLegacyMode()) {
            releaseGuideView();
        }
        presenter.onDestroy();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        if (pluginBridge != null) {
            pluginBridge.onDestroy();
        }
        // Clears the played-time guard in case a background computation was still flagged.
        updatingPlayedTime = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pluginBridge != null) {
            pluginBridge.onDestroyView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        if (pluginBridge != null) {
            pluginBridge.onPause();
        }
        // The played-time tooltip is dismissed on pause. A failure while dismissing is only
        // logged.
        if (tipsPopup != null && tipsPopup.isShowing()) {
            try {
                tipsPopup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Triggered whenever the process goes to the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onProcessBackToBackground() {
        // Fires when the whole process moves to the background, not just this fragment. In legacy
        // mode only, the check runs on a background thread after 200 ms, and the refresh is posted
        // to the main handler 50 ms later.
        if (FeatureFlags.isLegacyMode()) {
            ThreadUtils2.runInBackgroundDelayed(this::onEnterBackgroundCheck, 200L);
            handler.postDelayed(MyGamesFragment.this::handleBackgroundRefresh, 250);
        }
    }

    private void onEnterBackgroundCheck() {
        // If the mode is on when the app leaves the foreground, it is switched off by writing "0"
        // to the setting, and a restore toast is requested for the next return.
        boolean fnaticModeOn = GameModeUtils.isGamingSpaceModeEnabled();
        Log.d(TAG, "onProcessBackToBackground isFnaticModeOn:" + fnaticModeOn);
        if (fnaticModeOn) {
            SettingsOps.putString("esport_mode_gamingspace_enabled", "0");
            needFnaticRestoreTip = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The privacy-notice check runs on every resume. Outside legacy mode the usage permission
        // is requested only when no privacy notice is showing, because the notice's confirm and
        // cancel callbacks request it themselves.
        presenter.onResume();
        if (FeatureFlags.isLegacyMode()) {
            updateFnaticModeIcon();
        }
        checkPrivacyNoticeUpdatesOnResume();
        if (!FeatureFlags.isLegacyMode()) {
            if (!isTipWidgetShowing()) {
                requestManageAppPermission();
            }
        }
        // The first resume only starts the presenter. Later resumes also reload apps through
        // onResumeRefresh.
        resumeCount++;
        presenter.onStart();
        if (resumeCount > 1) {
            onResumeRefresh();
        }

        if (pluginBridge != null) {
            pluginBridge.onResume();
        }
    }

    /**
     * Public so callers can force a reload. In legacy mode it also schedules any pending restore
     * toast and clears the flag right away; the toast still shows because its text was already
     * captured.
     */
    public void onResumeRefresh() {
        if (presenter != null) {
            presenter.loadApps();
        }
        if (FeatureFlags.isLegacyMode()) {
            scheduleFnaticRestoredTip();
            needFnaticRestoreTip = false;
        }
    }

    private void scheduleFnaticRestoredTip() {
        // The text is chosen now, from whether the mode check reports on, and the toast appears
        // 350 ms later through the main handler.
        if (needFnaticRestoreTip) {
            String text = GameModeUtils.isFnaticMode(activity)
                    ? getResources().getString(R.string.fnatic_mode_restored_off_oos)
                    : getResources().getString(R.string.fnatic_mode_restored_off);
            handler.postDelayed(() -> showFnaticRestoredToast(text), 350L);
        }
    }

    private void showFnaticRestoredToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        needFnaticRestoreTip = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
        // The adapter's mode observer is registered here and unregistered in onStop, so the pair
        // stays within the started state.
        listAdapter.registerFnaticObserver();
        if (pluginBridge != null) {
            pluginBridge.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Everything anchored to the window is dismissed on stop. The mode dialog is always
        // released; the guide popup is released only in legacy mode.
        dismissPopups();
        dismissPermissionDialog();
        releaseFnaticDialog();
        if (FeatureFlags.isLegacyMode()) {
            releaseGuideView();
        }
        presenter.onStop();
        listAdapter.unregisterFnaticObserver();
        if (pluginBridge != null) {
            pluginBridge.onStop();
        }
    }

    /**
     * The fields are cleared only when the popup was showing. A hidden popup keeps its reference
     * until it is replaced.
     */
    private void dismissPopups() {
        if (cardMenu != null && cardMenu.isShowing()) {
            cardMenu.dismiss();
            cardMenu = null;
        }
        if (cardBottomSheet != null && cardBottomSheet.isShowing()) {
            cardBottomSheet.dismiss();
            cardBottomSheet = null;
        }
    }

    private void releaseFnaticDialog() {
        if (fnaticDialog != null) {
            fnaticDialog.dismiss();
            fnaticDialog = null;
        }
    }

    private void releaseGuideView() {
        if (guideView != null && guideView.isShowing()) {
            guideView.dismiss();
            guideView = null;
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // true shows tvRecord and hides the played-time text; false swaps them back.
        if (refreshing) {
            binding.tvPlayedTimeRecord.setVisibility(View.GONE);
            binding.tvRecord.setVisibility(View.VISIBLE);
        } else {
            binding.tvPlayedTimeRecord.setVisibility(View.VISIBLE);
            binding.tvRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideEmptyView() {
    }

    /**
     * Returns the activity cached in onAttach, which is null before attach.
     */
    @Override
    public Context getContext4() {
        return this.activity;
    }

    @Override
    public void updateDuration(long durationMillis) {
        // Skipped once the fragment has no context or is detached.
        if (getContext() == null || isDetached()) return;
        String timeStr = TimeUtils.getGameDurationText(getContext(), durationMillis);
        // Toast threshold: 2 × 60 × 60 × 1000 = 7,200,000 ms, that is two hours, and only when
        // shouldShowGameDurationTip allows it. Example: 7,300,000 ms qualifies if the last toast
        // was more than an hour ago. The page exposure is reported on every call regardless.
        if (durationMillis >= 2 * 60 * 60 * 1000L && shouldShowGameDurationTip()) {
            Toast.makeText(getContext(), timeStr, Toast.LENGTH_LONG).show();
            saveGameDurationTipTime();
        }
        reportPageExposure();
    }

    /**
     * Replaces any earlier remove dialog. Confirm hands the app to presenter.onAppLaunch, and
     * cancel only dismisses.
     */
    public void showRemoveAppDialog(final AppModel appModel) {
        if (removeAppDialog != null) {
            removeAppDialog.dismiss();
            removeAppDialog = null;
        }
        NearAlertDialogBuilder builder = new NearAlertDialogBuilder(getActivity());
        builder.setTitle(R.string.dialog_remove_title);
        builder.setMessage(R.string.dialog_remove_content);
        builder.setPositiveButton(R.string.dialog_remove_btn_remove, (dialog, which) ->
                onRemoveAppConfirm(appModel, dialog, which));
        builder.setNegativeButton(R.string.dialog_remove_btn_cancel, (dialog, which) ->
                onRemoveAppCancel(dialog, which));
        removeAppDialog = builder.show();
    }

    private void onRemoveAppConfirm(AppModel appModel, DialogInterface dialog, int which) {
        presenter.onAppLaunch(appModel);
        if (removeAppDialog != null) {
            removeAppDialog.dismiss();
        }
        removeAppDialog = null;
    }

    private void onRemoveAppCancel(DialogInterface dialog, int which) {
        if (removeAppDialog != null) {
            removeAppDialog.dismiss();
        }
        removeAppDialog = null;
    }

    /**
     * With direct uninstall, presenter.onAppDetail is called at once without a dialog. Otherwise a
     * confirmation titled with the app name is shown, and only confirm calls it.
     */
    public void showUninstallDialog(final AppModel appModel) {
        if (uninstallDialog != null) {
            uninstallDialog.dismiss();
            uninstallDialog = null;
        }

        if (FeatureFlags.usesDirectUninstall()) {
            presenter.onAppDetail(appModel);
        } else {
            NearAlertDialogBuilder builder = new NearAlertDialogBuilder(getActivity());
            builder.setTitle(appModel.getAppName(activity));
            builder.setMessage(R.string.dialog_uninstall_content);
            builder.setNegativeButton(R.string.dialog_uninstall_btn_cancel, (dialog, which) ->
                    onUninstallCancel(dialog, which));
            builder.setPositiveButton(R.string.dialog_uninstall_btn_confirm, (dialog, which) ->
                    onUninstallConfirm(appModel, dialog, which));
            uninstallDialog = builder.show();
        }
    }

    private void onUninstallConfirm(AppModel appModel, DialogInterface dialog, int which) {
        presenter.onAppDetail(appModel);
        if (uninstallDialog != null) {
            uninstallDialog.dismiss();
        }
        uninstallDialog = null;
    }

    private void onUninstallCancel(DialogInterface dialog, int which) {
        if (uninstallDialog != null) {
            uninstallDialog.dismiss();
        }
        uninstallDialog = null;
    }

    /**
     * Allows the duration toast at most once per hour, meaning 60 × 60 × 1000 = 3,600,000 ms since
     * the stored time. A missing value reads as 0 and always passes.
     */
    private boolean shouldShowGameDurationTip() {
        long lastTipTime = SharedPrefUtil.getLong(getContext(), "last_game_duration_tip",
                0L);
        long now = System.currentTimeMillis();

        return now - lastTipTime >= 60 * 60 * 1000L;
    }

    private void saveGameDurationTipTime() {
        SharedPrefUtil.putLong(getContext(), "last_game_duration_tip",
                System.currentTimeMillis());
    }

    /**
     * Shows or hides the version-update strip. Showing is deferred, through tipDeferred, while
     * either recycler scrolls, or while the list has items but position 0 is not highlighted; the
     * idle scroll listeners then call setLoading(true) again. Both show and hide start at once,
     * with no start delay.
     */
    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            // newVersionTipShown is set even when the show is deferred, which already enables the
            // strip resizing in HeaderScrollBehavior.
            newVersionTipShown = true;
            int state = appRecycler.getScrollState();
            int gridState = gridRecycler.getScrollState();
            if (state != RecyclerView.SCROLL_STATE_IDLE || gridState != RecyclerView.SCROLL_STATE_IDLE) {
                Logger.warn(TAG, "setNewVersionTipVisible Update tips layout animation deferred due to list: " + scrollStateName(state)
                        + ", grid: " + scrollStateName(gridState));
                tipDeferred = true;
                return;
            } else if (listAdapter.getItemCount() > 0 && layoutManager.getCurrentPosition() != 0) {
                Logger.warn(TAG, "setNewVersionTipVisible Update tips layout animation deferred due to: adapter position 0 not highlighted.");
                tipDeferred = true;
                return;
            }
        }
        if (loading) {
            Logger.debug(TAG, "showNewVersionUpdate()");
            expandBottomSpace(0L);
        } else {
            Logger.debug(TAG, "hideNewVersionLayout()");
            collapseBottomSpace(0L);
        }
        // Reached only when the change actually started, so the deferred retry stops.
        tipDeferred = false;
    }

    /**
     * Guards against overlapping background computations. It is volatile because the background
     * thread writes it and the main thread reads it.
     */
    private volatile boolean updatingPlayedTime = false;

    /**
     * Runs on a background thread. It copies the apps (null becomes an empty list), sums the last
     * seven days of play time, and posts the result to the main thread.
     */
    private void computeAndShowPlayedTime(List<AppModel> apps) {
        updatingPlayedTime = true;
        if (getContext() == null || isDetached()) {
            updatingPlayedTime = false;
            return;
        }
        List<AppModel> packages = new ArrayList<>();
        if (apps != null) {
            if (apps.size() > 0) {
                packages.addAll(apps);
            }
        }
        float totalDuration = computePlayedHours(packages);
        ThreadUtils2.runOnMainThread(() -> showPlayedTime(totalDuration));
        updatingPlayedTime = false;
    }

    /**
     * Sums seven day windows, from six days ago through today. A past day runs from its start to
     * start + 86,400,000 - 1,000 ms, one second before the next day; today ends now. Each day is
     * capped at 86,399,000 ms before converting to hours, so no day adds more than 23:59:59. The
     * total is rounded half-up to one decimal, so 3.25 hours becomes 3.3.
     */
    private float computePlayedHours(List<AppModel> packages) {
        DataReportManager reportManager = DataReportManager.getInstance(getContext().getApplicationContext());
        float totalDuration = 0f;
        for (int i = 6; i >= 0; i--) {
            long startTime = TimeUtils.startOfDaysAgo(i);
            Calendar.getInstance().setTimeInMillis(startTime);
            long endTime = i == 0 ? System.currentTimeMillis() : 86400000L + startTime - 1000L;
            long duration = reportManager.getGameDuration(packages, startTime, endTime);
            totalDuration += TimeUtils.millisToHours(Math.min(duration, 86399000L));
        }
        BigDecimal roundTotalDuration = new BigDecimal(totalDuration);
        roundTotalDuration = roundTotalDuration.setScale(1, BigDecimal.ROUND_HALF_UP);
        return roundTotalDuration.floatValue();
    }

    /**
     * Runs on the main thread. It checks the fragment again because the fragment may have detached
     * while the sum was computed.
     */
    private void showPlayedTime(float totalDuration) {
        if (getContext() == null || isDetached()) return;
        setRefreshing(false);
        String valueTimes = TimeUtils.getTotalPlayedHoursText(getContext(), totalDuration);
        showMessage(valueTimes);
    }

    /**
     * Shows the text and debounces the tooltip: a pending MSG_SHOW_TIPS is removed before a new
     * one is queued, so several calls within 200 ms produce one tooltip attempt.
     */
    @Override
    public void showMessage(String message) {
        binding.tvRecord.setVisibility(View.GONE);
        binding.tvPlayedTimeRecord.setText(message);

        handler.removeMessages(MSG_SHOW_TIPS);
        handler.sendEmptyMessageDelayed(MSG_SHOW_TIPS, 200);
    }

    private NearToolTips tipsPopup;
    /**
     * Created with no explicit looper, so it uses the looper of the thread that constructs the
     * fragment. It carries the tooltip message and every postDelayed task, and onDestroy clears
     * it.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_TIPS:
                    showGamesPlayedTips();
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Shows the tooltip only when the played-time text is non-empty, the presenter reports
     * editing, the user has not closed it before and the fragment is resumed. The first call
     * creates the tooltip, and later calls reshow the same one if it is hidden. Closing it stores
     * is_shown_tips, so it never returns.
     */
    private void showGamesPlayedTips() {
        String desc = binding.tvPlayedTimeRecord.getText().toString().trim();

        if (TextUtils.isEmpty(desc)) {
            return;
        }

        if (!presenter.isEditing()) {
            return;
        }

        boolean isShown = SharedPrefUtil.getBoolean(getContext(), "is_shown_tips", false);

        if (isShown) {
            return;
        }

        if (tipsPopup == null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            tipsPopup = new NearToolTips(getContext(), 0);
            tipsPopup.z(false);
            tipsPopup.y(getString(R.string.games_played_times_tips));
            try {
                tipsPopup.F(binding.tvPlayedTimeRecord, 128);
            } catch (Exception e) {
                e.printStackTrace();
            }

            tipsPopup.B(new NearToolTips.OnCloseIconClickListener() {
                @Override
                public void a() {
                    SharedPrefUtil.putBoolean(getContext(), "is_shown_tips", true);
                }
            });
        } else {
            if (tipsPopup != null && !tipsPopup.isShowing() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                try {
                    tipsPopup.F(binding.tvPlayedTimeRecord, 128);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        // When the presenter calls hideLoading, the usage-permission dialog is shown.
        showUsagePermissionDialog();
    }

    /**
     * Jumps to the publish page for the package with cmt_source "3". onGradeClick calls this for
     * logged-in users.
     */
    @Override
    public void showError(String packageName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cmt_source", "3");
        params.put("pre_page_num", "101");
        CdoRouter.INSTANCE.jump(activity, RouterUrlBuilder.INSTANCE.build("/exp/game_detail/publish", "pkg_name=" + packageName), params);
    }

    /**
     * Returns true only when the host activity is alive, the fragment is not at once detached,
     * removing and hidden, and the anchor's window token exists with a live binder. A null anchor
     * returns false.
     */
    boolean isAnchorAttached(View viewAnchor) {
        if (viewAnchor == null) {
            return false;
        }
        IBinder windowToken = viewAnchor.getWindowToken();
        Activity hostActivity = getActivity();
        if (hostActivity != null && !hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
            if (isDetached() && isRemoving() && isHidden()) {
                return false;
            }
            if (windowToken != null && windowToken.isBinderAlive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the list contents and posts the adapter refresh, updating the empty state only
     * while the list layout is active. It then updates played time and sends one exposure event
     * per app. A null or empty input clears the list.
     */
    @Override
    public void showApps(List<AppModel> apps) {
        Log.d(TAG, "updateCardAppList mShowType:" + showType);
        listAppModels.clear();
        if (apps != null) {
            if (apps.size() > 0) {
                listAppModels.addAll(apps);
            }
        }
        refreshListView();
        if (showType == SHOW_TYPE_LIST) {
            refreshEmptyState(listAppModels);
        }
        updatePlayedTime(apps);
        reportExposure(apps);
    }

    @Override
    public void showAppsAndScrollTo(List<AppModel> apps, int scrollToPosition) {
        // The scroll is posted after showApps posted the adapter refresh to the same view queue,
        // so it runs once the new data is applied. It is skipped when the list is empty.
        showApps(apps);
        if (listAppModels.size() > 0) {
            appRecycler.post(() -> scrollListTo(scrollToPosition));
        }
        reportAppList(apps);
    }

    private void scrollListTo(int position) {
        appRecycler.scrollToPosition(position);
    }

    private void reportAppList(List<AppModel> apps) {
        // A snapshot is taken on the calling thread, so the background report iterates its own
        // list.
        List<AppModel> copy = new ArrayList<>(apps);
        ThreadUtils2.runInBackground(() -> reportAppListStats(copy));
    }

    /**
     * Runs off the main thread. Package names are joined with a trailing comma, for example "a,b,"
     * for two apps. The dock state is read from the host's preferences in the gamespace host and
     * from shared prefs elsewhere, defaults to true, and is reported as "1" or "0".
     */
    private static void reportAppListStats(List<AppModel> apps) {
        StringBuilder builder = new StringBuilder();
        for (AppModel app : apps) {
            builder.append(app.getPkgName());
            builder.append(",");
        }
        Map<String, String> map = new HashMap<>();
        map.put("num", "" + apps.size());
        map.put("pkg_name", builder.toString());
        map.put("game_dock_state",
                (FeatureFlags.isGamespaceHost()
                        ? AppUtil.getAppContext().getSharedPreferences("com.coloros.gamespaceui_preferences", 0)
                        .getBoolean("game_dock_title_key", true)
                        : SharedPrefs.getBoolean(AppUtil.getAppContext(), "game_dock_title_key", true)) ? "1" : "0");
        PushRouter.getInstance().reportEvent("10_1000", "10_1000_004", map);
    }

    /**
     * When the presenter reports editing, played time is computed in the background unless a
     * computation is already in progress. Otherwise the alternate record text is shown.
     */
    private void updatePlayedTime(List<AppModel> apps) {
        if (presenter.isEditing()) {
            if (isDetached() && isRemoving() && isHidden()) {
                Logger.warn(TAG, "updateGamesPlayedTime not resume.");
                return;
            }
            if (!updatingPlayedTime) {
                ThreadUtils2.runInBackground(() -> computeAndShowPlayedTime(apps));
            }
        } else {
            setRefreshing(true);
        }
    }

    /**
     * H5 games are left out of the grid. Unlike showApps, this iterates the list directly, so it
     * must not be null.
     */
    @Override
    public void showRecentApps(List<AppModel> apps) {
        gridAppModels.clear();
        for (AppModel app : apps) {
            if (!app.isH5Game())
                gridAppModels.add(app);
        }
        refreshGridAdapter();
        if (showType == SHOW_TYPE_GRID) {
            refreshEmptyState(gridAppModels);
        }
    }

    /**
     * Does nothing before the view binding exists.
     */
    private void refreshEmptyState(List<AppModel> listAppModel) {
        if (binding == null) {
            return;
        }
        if (!CollectionUtils2.isEmpty(listAppModel)) {
            applyEmptyVisibility(false);
        } else {
            applyEmptyVisibility(true);
        }
    }

    /**
     * When empty, both recyclers are hidden; otherwise only the active layout's recycler is shown.
     * In legacy mode the game-mode row is visible only in the non-empty grid layout.
     */
    private void applyEmptyVisibility(boolean empty) {
        if (empty) {
            binding.emptyGroup.setVisibility(View.VISIBLE);
            appRecycler.setVisibility(View.GONE);
            gridRecycler.setVisibility(View.GONE);
            if (FeatureFlags.isLegacyMode()) {
                binding.llGameMode.setVisibility(View.GONE);
            }
        } else {
            binding.emptyGroup.setVisibility(View.GONE);
            if (showType == SHOW_TYPE_LIST) {
                appRecycler.setVisibility(View.VISIBLE);
                gridRecycler.setVisibility(View.GONE);
                if (FeatureFlags.isLegacyMode()) {
                    binding.llGameMode.setVisibility(View.GONE);
                }
            } else {
                appRecycler.setVisibility(View.GONE);
                gridRecycler.setVisibility(View.VISIBLE);
                if (FeatureFlags.isLegacyMode()) {
                    binding.llGameMode.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void hideGameModeLayout() {
        binding.llGameMode.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String message) {

    }

    /**
     * Builds the version-update bottom sheet. setCancelable(false) is called after
     * setCanceledOnTouchOutside, so neither back nor an outside tap closes it, and a button must
     * be used. With forceUpdate 1 only Update and Not now remain, and Not now ends the process.
     * Otherwise Update and Cancel remain, and Cancel just dismisses.
     */
    @Override
    public void showStatus(boolean display, int forceUpdate, String versionName, String versionDesc, String appStoredUrl, String googlePlayUrl) {
        View contentView = getLayoutInflater().inflate(R.layout.version_dialog_layout, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.AppShowVersionBottomSheetDialog);
        View dialogContentView = contentView.findViewById(R.id.content_scroll_view);
        TextView txtDialogTitle = contentView.findViewById(R.id.txt_dialog_title);
        txtDialogTitle.setTextColor(Color.WHITE);
        dialogContentView.setNestedScrollingEnabled(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setContentView(contentView);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
        TextView contentTextView = contentView.findViewById(R.id.txt_update_content);
        contentTextView.setText(versionDesc);
        if (TextUtils.isEmpty(versionDesc)) {
            dialogContentView.setVisibility(View.GONE);
        }
        ImageView imageViewAppIcon = contentView.findViewById(R.id.img_icon);
        TextView txtAppName = contentView.findViewById(R.id.txt_title);
        // The app's own icon and label are loaded off the main thread and posted back to the icon
        // view.
        ThreadUtils2.runInBackground(() -> loadAppIconAndLabel(imageViewAppIcon, txtAppName));
        contentTextView = contentView.findViewById(R.id.txt_version);
        contentTextView.setText(getString(R.string.about_app_version_text, versionName));
        View buttonUpdate = contentView.findViewById(R.id.btn_update);
        View notNowButton = contentView.findViewById(R.id.btn_not_now);
        View cancelButton = contentView.findViewById(R.id.btn_cancel);
        behavior.setHideable(false);
        bottomSheetDialog.setCancelable(false);
        if (forceUpdate == 1) {
            cancelButton.setVisibility(View.GONE);
        } else {
            notNowButton.setVisibility(View.GONE);
        }

        buttonUpdate.setOnClickListener(v -> openVersionUpdateUrl(appStoredUrl, forceUpdate, googlePlayUrl, v));

        cancelButton.setOnClickListener(v ->
                onVersionDialogDismissClick(bottomSheetDialog, forceUpdate, v));

        notNowButton.setOnClickListener(v -> onVersionLaterClick(forceUpdate, v));

        bottomSheetDialog.show();

        Map<String, String> map = new HashMap<>();
        // pop_type is "0" for a forced update and "1" otherwise. Every version event uses the same
        // mapping.
        map.put("pop_type", forceUpdate == 1 ? "0" : "1");
        map.put("type", "1");
        com.oplus.games.mygames.utils.DataTrackManager.getInstance().trackCategoryEventData("10_1002", "10_1001_007", map);
    }

    /**
     * A NameNotFoundException is only logged, and the views keep their defaults.
     */
    private void loadAppIconAndLabel(ImageView iconView, TextView titleView) {
        try {
            PackageManager packageManager = getActivity().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getActivity().getPackageName(), 0);
            Drawable icon = applicationInfo.loadIcon(packageManager);
            String label = applicationInfo.loadLabel(packageManager).toString();
            iconView.post(() -> bindAppInfo(iconView, icon, titleView, label));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void bindAppInfo(ImageView iconView, Drawable icon, TextView titleView, String label) {
        iconView.setImageDrawable(icon);
        titleView.setText(label);
    }

    private void onVersionDialogDismissClick(BottomSheetDialog bottomSheetDialog, int forceUpdate, View view) {
        bottomSheetDialog.dismiss();
        // Cancel also stores the not-now choice, like closing the in-page tip does.
        SharedPrefUtil.setNotNowUpgrade(activity, true);

        Map<String, String> map = new HashMap<>();
        map.put("pop_type", forceUpdate == 1 ? "0" : "1");
        map.put("pop_click", "1");
        map.put("type", "1");
        DataTrackManager.getInstance().trackCategoryEventData("10_1002", "10_1002_028", map);
    }

    private void onVersionLaterClick(int forceUpdate, View view) {
        Map<String, String> map = new HashMap<>();
        map.put("pop_type", forceUpdate == 1 ? "0" : "1");
        map.put("pop_click", "1");
        map.put("type", "1");
        DataTrackManager.getInstance().trackCategoryEventData("10_1002", "10_1002_028", map);
        // After reporting the click, the process is killed 100 ms later through the main handler.
        handler.postDelayed(() -> killAppProcess(), 100);
    }

    private static void killAppProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Tries the store URL first. Only an ActivityNotFoundException for it falls back to the Google
     * Play URL, and when the store URL is empty the Google Play URL is used directly. The target
     * field is "0" for the store URL and "1" for Google Play, and it is reported only after
     * startActivity succeeds.
     */
    private void openVersionUpdateUrl(String appStoredUrl, int forceUpdate, String googlePlayUrl, View view) {
        if (!TextUtils.isEmpty(appStoredUrl)) {
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.setData(Uri.parse(appStoredUrl));
            try {
                requireActivity().startActivity(mIntent);

                Map<String, String> map = new HashMap<>();
                map.put("pop_type", forceUpdate == 1 ? "0" : "1");
                map.put("pop_click", "0");
                map.put("type", "1");
                map.put("target", "0");
                DataTrackManager.getInstance().trackCategoryEventData("10_1002", "10_1002_028", map);
            } catch (Exception e) {
                Log.e(TAG, "showVersionDialog: " + e);
                if (!TextUtils.isEmpty(googlePlayUrl) && e instanceof ActivityNotFoundException) {
                    mIntent.setData(Uri.parse(googlePlayUrl));
                    try {
                        requireActivity().startActivity(mIntent);

                        Map<String, String> map = new HashMap<>();
                        map.put("pop_type", forceUpdate == 1 ? "0" : "1");
                        map.put("pop_click", "0");
                        map.put("type", "1");
                        map.put("target", "1");
                        DataTrackManager.getInstance().trackCategoryEventData("10_1002", "10_1002_028", map);
                    } catch (Exception e1) {
                        Log.e(TAG, "showVersionDialog: " + e1);
                    }
                }
            }
        } else if (!TextUtils.isEmpty(googlePlayUrl)) {
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.setData(Uri.parse(googlePlayUrl));
            try {
                requireActivity().startActivity(mIntent);

                Map<String, String> map = new HashMap<>();
                map.put("pop_type", forceUpdate == 1 ? "0" : "1");
                map.put("pop_click", "0");
                map.put("type", "1");
                map.put("target", "1");
                DataTrackManager.getInstance().trackCategoryEventData("10_1002", "10_1002_028", map);
            } catch (Exception e) {
                Log.e(TAG, "showVersionDialog: " + e);
            }
        }
    }

    private void onAddAppClick(View view) {
        openAddAppPage();
    }

    /**
     * show more menu
     *
     * @param anchor menu anchor
     */
    @SuppressLint("RestrictedApi")
    private void showMoreMenu(@NonNull View anchor) {
        // A new popup is built on every tap, and the settings red dot is always off.
        moreMenu = new MorePopup(activity, anchor);
        moreMenu.setSettingsRedDotShown(false);
        moreMenu.setListener(new MorePopup.MorePopupListener() {
            @Override
            public void onAddGame() {
                openAddAppPage();
                DataTrackManager.getInstance().trackEventWithIntValue("addapp", "addapp_click", 1);
            }

            @Override
            public void onSwitchView() {
                toggleShowAppListWay();
            }

            @Override
            public void onSettings() {
                openToolsPage();
            }

            @Override
            public void onCaptures() {
                openMomentsList();
                DataTrackManager.getInstance().trackEventWithIntValue("GamesMoment_click", "GamesMoment_click", 1);
            }

            @Override
            public void onGameData() {
                openDataReportPage();
                DataTrackManager.getInstance().trackEventWithIntValue("datareport_click", "datareport_click", 1);
            }
        });
        moreMenu.show();
    }

    /**
     * Dispatches by view id. Search and notifications jump through the router with page_num "101",
     * and only notifications reports an event.
     */
    private void onToolbarClick(View view) {
        int id = view.getId();
        if (id == (R.id.menu_action_search)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("page_num", "101");
            String searchPath = RouterUrlBuilder.INSTANCE.build("/exp/search", "");
            CdoRouter.INSTANCE.jump(requireActivity(), searchPath, RouteParamsBuilder.INSTANCE.toParams(map));
        } else if (id == (R.id.menu_action_game_mode_switch)) {
            showGameModeGuide();
        } else if (id == (R.id.menu_action_notifications)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("page_num", "101");
            DataTrackManager.getInstance().trackCategoryEventData("10_1002", "10_1002_012", map);
            String inboxPath = RouterUrlBuilder.INSTANCE.build("/exp/inbox", "");
            CdoRouter.INSTANCE.jump(requireActivity(), inboxPath, RouteParamsBuilder.INSTANCE.toParams(map));
        } else if (id == (R.id.menu_action_more)) {
            showMoreMenu(view);
        }
    }

    /**
     * Shows the guide popup anchored to the game-mode row, fades the window to half alpha over 300
     * ms, and hides the row 100 ms later. Dismissing the popup runs animateHeaderIn, which
     * reverses both.
     */
    private void showGameModeGuide() {
        guideView = (BasePopup) navigator.createView(activity, binding.llGameMode);
        guideView.setOnDismissListener(() -> animateHeaderIn());
        guideView.show();
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.5f);
        animator.setDuration(300L);
        animator.addUpdateListener((a) -> applyAnimatedValueOut(a));
        animator.start();
        handler.postDelayed(() -> hideGameModeLayout(), 100L);
    }

    /**
     * Starts the focus guide only in the games app or the gamespace host.
     */
    private void startGameModeSwitch() {
        if (FeatureFlags.isGamesApp() || FeatureFlags.isGamespaceHost()) {
            Intent intent = new Intent(getContext(), FocusGuideActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 切换列表展示方式
     */
    private void toggleShowAppListWay() {
        // Switches layout, refreshes the newly active adapter, updates the empty state from that
        // layout's list and persists the choice. In the view_type event, "large" means the list
        // and "small" means the grid.
        Log.d(TAG, "toggleShowAppListWay mShowType:" + showType);
        String viewType;
        if (showType == SHOW_TYPE_GRID) {
            showType = SHOW_TYPE_LIST;
            refreshListView();
            refreshEmptyState(listAppModels);
            SharedPrefUtil.putInt(activity, KEY_APP_SHOW_TYPE, SHOW_TYPE_LIST);
            viewType = "large";
        } else {
            showType = SHOW_TYPE_GRID;
            refreshGridAdapter();
            refreshEmptyState(gridAppModels);
            SharedPrefUtil.putInt(activity, KEY_APP_SHOW_TYPE, SHOW_TYPE_GRID);
            viewType = "small";
            com.oplus.games.mygames.utils.DataTrackManager.getInstance().trackEventWithValue("discovery_show", "clicktosquare_v1_1", "small");
        }
        com.oplus.games.mygames.utils.DataTrackManager.getInstance().trackEventWithValue("view_type", "viewtype_largesmall", viewType);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void notifyListDataChanged() {
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Posted to the recycler's queue, so the refresh runs after the current call returns and in
     * order with other posts, such as the scroll in showAppsAndScrollTo.
     */
    private void refreshListView() {
        appRecycler.post(this::notifyListDataChanged);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void notifyGridDataChanged() {
        gridAdapter.notifyDataSetChanged();
    }

    private void refreshGridAdapter() {
        gridRecycler.post(this::notifyGridDataChanged);
    }

    /**
     * A GONE view counts as 0; otherwise the result is height plus vertical margins. The layout
     * params must be MarginLayoutParams, or the cast fails.
     */
    private int getViewFullHeight(View view) {
        if (View.GONE == view.getVisibility()) {
            return 0;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return view.getHeight() + params.topMargin + params.bottomMargin;
    }

    /**
     * Tapping a non-highlighted card scrolls it into the highlight. Tapping the highlighted card
     * does nothing here.
     */
    private CardAppAdapter.OnItemClickListener itemSelectListener = new CardAppAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int pos) {
            if (pos != layoutManager.getCurrentPosition()) {
                scrollToItem(pos, true, STATE_THREE, "onItemClicked");
            }
        }
    };

    /**
     * scroll the list so that the target item becomes the highlighted one
     *
     * @param position target position
     * @param smooth   is smooth mode
     * @param action   is triggered by
     * @return whether any distance was scrolled
     */
    private boolean scrollToItem(int position, boolean smooth, int action, String extra) {
        // Computes a pixel distance that brings the target card to the anchor used by the layout
        // manager, adds the header collapse from computeExtraScrollDistance when it is positive,
        // and then scrolls. The target is clamped, so with 5 items a position of 7 becomes 4 and
        // -1 becomes 0. With no items nothing happens and false is returned.
        final int itemCount = listAdapter.getItemCount();
        if (itemCount == 0) {
            if (Logger.ENABLED)
                Logger.debug(TAG, "highlightItem() skipped, no items in recycler view");
            return false;
        }

        if (0 > position) {
            if (Logger.ENABLED)
                Logger.warn(TAG, "highlightItem(), invalid target pos " + position + ", force to " + 0);
            position = 0;
        }
        if (position > itemCount - 1) {
            if (Logger.ENABLED)
                Logger.warn(TAG, "highlightItem(), invalid target pos " + position + ", force to " + (itemCount - 1));
            position = itemCount - 1;
        }
        final int curPos = layoutManager.getCurrentPosition();
        if (Logger.ENABLED)
            Logger.debug(TAG,
                    "highlightItem(), current position = " + curPos + ", target position = " + position + ", smooth = " + smooth + ", extra = " + extra);

        // Views that are off screen are null, and their tops fall back to 0.
        final View curView = layoutManager.findViewByPosition(curPos);
        final int curTop = curView != null ? curView.getTop() : 0;
        final int curBottom = curView != null ? curView.getBottom() : 0;

        final View targetView = layoutManager.findViewByPosition(position);
        final int targetTop = targetView != null ? targetView.getTop() : 0;

        final View prevView = layoutManager.findViewByPosition(curPos - 1);
        final int prevTop = prevView != null ? prevView.getTop() : 0;

        if (Logger.ENABLED)
            Logger.debug(TAG, "Current top = " + curTop + ", bottom = " + curBottom + ", prev top  = " + prevTop + ", target top = " + targetTop);

        int scroll = 0;
        int target;

        // Moving to the current card or an earlier one.
        if (position <= curPos) {  // move up(item will scroll to 0 position)
            if (position == curPos) {  // click on current highlighted item
                // Re-tapping the highlighted card: if its top lies above the anchor, it scrolls
                // back to the anchor. Otherwise the previous card is placed one collapsed height
                // above the anchor, or, when there is no previous card, the card is aligned to the
                // anchor.
                if (targetTop < layoutManager.getAnchorTop()) {
                    // current item is not full displayed
                    scroll = targetTop - layoutManager.getAnchorTop();
                } else if (prevView != null) {
                    // move previous line to top
                    target = layoutManager.getAnchorTop() - cardMinHeight;
                    scroll = prevTop - target;
                } else {
                    // to top if cannot be full displayed
                    if (Logger.ENABLED)
                        Logger.warn(TAG, "prevView is null");
                    scroll = targetTop - layoutManager.getAnchorTop();
                }
            } else if (targetView == null) {
                // top item
                if (curPos == itemCount - 1) {
                    // The earlier target is off screen, so the distance is estimated from a
                    // visible bottom plus one collapsed height per card in between. For the last
                    // card it uses the current card's bottom, and otherwise the next card's
                    // bottom. With diff 2 and cardMinHeight 100, 200 is added to
                    // getTargetOffset(position).
                    final int diff = curPos - position;
                    target = layoutManager.getTargetOffset(position) + diff * cardMinHeight;
                    // last highlighted item
                    scroll = curBottom - target;
                } else {
                    final int next = curPos + 1;
                    final RecyclerView.ViewHolder holder = appRecycler.findViewHolderForAdapterPosition(next);
                    if (holder == null) {
                        // Without the next card's holder no estimate is possible, so nothing
                        // scrolls.
                        scroll = 0;
                    } else {
                        final int nextBottom = holder.itemView.getBottom();
                        target = layoutManager.getTargetOffset(position) + (next - position) * cardMinHeight;
                        scroll = nextBottom - target;
                    }
                }
            } else {
                // click on item between top item & highlighted item
                // to top if cannot be full displayed
                scroll = targetTop - layoutManager.getAnchorTop();
            }
        } else {
            // Moving to a later card. scroll is still 0 at this point, so target becomes (curPos -
            // position) × cardMinHeight. With curPos 2, position 3 and cardMinHeight 100, target
            // is -100 and scroll is curTop + 100.
            if (curTop <= layoutManager.getAnchorTop()) {
                // move down
                target = (curPos + scroll - position) * cardMinHeight;
                scroll = curTop - target;
            } else {  // scroll down (item will in the bottom position)
                // Here the current card sits below the anchor, and the distance is taken from the
                // previous card's top. With curPos 2, position 3 and cardMinHeight 100, diff is
                // -200 and scroll is prevTop + 200.
                final int diff = (curPos + scroll - 1 - position) * cardMinHeight;
                scroll = prevTop - diff;
            }
        }

        final int extraScroll = computeExtraScrollDistance(curPos, position, scroll, action);
        if (Logger.ENABLED)
            Logger.debug(TAG, "highlightItem(), additional scroll distance = " + extraScroll);
        // Only a positive extra is added.
        if (extraScroll > 0) {
            // update scroll distance
            scroll += extraScroll;
        }

        // do scroll
        if (smooth) {
            // Starting a non-touch nested scroll lets the coordinator behaviors react to the
            // programmatic smooth scroll as they do to a drag.
            appRecycler.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
            appRecycler.smoothScrollBy(0, scroll);
        } else {
            appRecycler.scrollBy(0, scroll);
        }
        if (Logger.ENABLED)
            Logger.debug(TAG, "highlightItem(), scrolled distance = " + scroll);
        // Returns whether any distance was requested; the fling listener passes this on to
        // RecyclerView.
        return scroll != 0;
    }

    /**
     * extra scroll distance that also collapses the header and the bottom space
     *
     * @param pos    current
     * @param scroll scroll distance
     * @param action is triggered by
     * @return extra distance, 0 if none
     */
    private int computeExtraScrollDistance(int pos, int targetPos, int scroll, int action) {
        // Only forward scrolls from a fling (STATE_TWO) or a tap (STATE_THREE) get extra distance:
        // the amount the header can still collapse plus the current strip height. With a header at
        // 200, a minimum of 120 and a 40-pixel strip, the extra is 80 + 40 = 120. Idle snapping
        // and backward scrolls get 0.
        final int bottomTag = getBottomSpaceTag(binding.clMyGamesHeader);
        if (scroll > 0) {
            final int diff = currentHeaderHeight - minHeaderHeight;
            if (action == STATE_TWO || action == STATE_THREE) {
                return diff + bottomTag;
            }
        }
        return 0;
    }

    /**
     * The strip height lives as a tag on the header view, so the behavior, the animators and the
     * scroll math share one value. requestLayout makes HeaderScrollBehavior measure and lay out
     * the strip at the new height.
     */
    private static void setBottomSpaceTag(View v, int height) {
        v.setTag(R.id.view_tag_key_bottom_height_used, Integer.valueOf(height));
        v.requestLayout();
    }

    /**
     * Returns 0 until a height has been stored.
     */
    private static int getBottomSpaceTag(View v) {
        final Object tag = v.getTag(R.id.view_tag_key_bottom_height_used);
        return tag instanceof Integer ? ((Integer) tag).intValue() : 0;
    }

    /**
     * The in and out animators both drive the window alpha; this one restores it from 0.5 to 1.
     */
    private void applyAnimatedValueIn(ValueAnimator animator) {
        final float value = (float) animator.getAnimatedValue();
        GameModeUtils.setWindowAlpha(activity, value);
    }

    /**
     * Dismiss handler for the guide popup. It fades the window back to full alpha over 300 ms,
     * refreshes the mode icon and, in grid layout, shows the game-mode row again.
     */
    private void animateHeaderIn() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1.0f);
        animator.setDuration(300L);
        animator.addUpdateListener((a) -> applyAnimatedValueIn(a));
        animator.start();
        updateFnaticModeIcon();
        if (showType == SHOW_TYPE_GRID) {
            binding.llGameMode.setVisibility(View.VISIBLE);
        }
    }

    private void applyAnimatedValueOut(ValueAnimator animator) {
        final float value = (float) animator.getAnimatedValue();
        GameModeUtils.setWindowAlpha(activity, value);
    }

    /**
     * Called when a drag starts, so a pending or running snap does not fight the finger.
     */
    private void cancelHeaderAnimation() {
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
    }

    /**
     * Snaps the header after scrolling stops. A partly open strip is settled first, and the header
     * waits for a later call. A header already at a bound is left alone; otherwise it animates
     * after 100 ms to the nearer bound. With bounds 100 and 300 the midpoint is 200, so 180 snaps
     * to 100 and 250 snaps to 300.
     */
    private void animateHeaderCollapse() {
        if (tryCollapseBottomSpace()) {
            return;
        }
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }

        if (currentHeaderHeight <= minHeaderHeight || currentHeaderHeight >= maxHeaderHeight) {
            return;
        }

        // fold/expand header
        if (headerAnimator == null) {
            headerAnimator = new ValueAnimator();
            headerAnimator.setDuration(300);
        }

        if (currentHeaderHeight < (maxHeaderHeight + minHeaderHeight) / 2) {
            headerAnimator.setIntValues(currentHeaderHeight, minHeaderHeight);
        } else {
            headerAnimator.setIntValues(currentHeaderHeight, maxHeaderHeight);
        }

        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves the header by the difference between the animated value and the
                // header's current bottom.
                final int top = binding.clMyGamesHeader.getBottom();
                final int target = (int) animation.getAnimatedValue();
                ViewCompat.offsetTopAndBottom(binding.clMyGamesHeader, target - top);
                updateHeaderHeight(top, minHeaderHeight, maxHeaderHeight);
            }
        });
        headerAnimator.setStartDelay(100);
        headerAnimator.start();
    }

    /**
     * Settles a strip left partly open, strictly between 0 and its full height. Above half it
     * expands to full and otherwise it closes, after a 50 ms delay. With a full height of 60, a
     * strip at 40 expands to 60 and one at 20 closes to 0. Returns false when the strip is fully
     * open or closed.
     */
    private boolean tryCollapseBottomSpace() {
        final int currentSpace = getBottomSpaceTag(binding.clMyGamesHeader);
        if (currentSpace > 0 && currentSpace < versionLayoutHeight) {
            // collapse bottom space first
            if (bottomSpaceAnimator != null) {
                bottomSpaceAnimator.cancel();
            }
            ensureBottomSpaceAnimator();
            if (currentSpace > versionLayoutHeight / 2) {
                bottomSpaceAnimator.setIntValues(currentSpace, versionLayoutHeight);
            } else {
                bottomSpaceAnimator.setIntValues(currentSpace, 0);
            }
            bottomSpaceAnimator.setStartDelay(50);
            bottomSpaceAnimator.start();
            return true;
        }
        return false;
    }

    /**
     * Closes the strip from its current height. Returns false if it is already closed.
     */
    private boolean collapseBottomSpace(long startDelay) {
        final int currentSpace = getBottomSpaceTag(binding.clMyGamesHeader);
        if (currentSpace <= 0) {
            return false;
        }
        if (bottomSpaceAnimator != null) {
            bottomSpaceAnimator.cancel();
        }
        ensureBottomSpaceAnimator();
        bottomSpaceAnimator.setIntValues(currentSpace, 0);
        bottomSpaceAnimator.setStartDelay(startDelay);
        bottomSpaceAnimator.start();
        return true;
    }

    /**
     * Opens the strip to full height. Returns false if it is already fully open.
     */
    private boolean expandBottomSpace(long startDelay) {
        final int currentSpace = getBottomSpaceTag(binding.clMyGamesHeader);
        if (currentSpace >= versionLayoutHeight) {
            return false;
        }
        if (bottomSpaceAnimator != null) {
            bottomSpaceAnimator.cancel();
        }
        ensureBottomSpaceAnimator();
        bottomSpaceAnimator.setIntValues(currentSpace, versionLayoutHeight);
        bottomSpaceAnimator.setStartDelay(startDelay);
        bottomSpaceAnimator.start();
        return true;
    }

    /**
     * Created once. Its single listener writes each frame to the strip's height and to the shared
     * tag, which keeps the two equal.
     */
    private void ensureBottomSpaceAnimator() {
        if (bottomSpaceAnimator == null) {
            bottomSpaceAnimator = new ValueAnimator();
            bottomSpaceAnimator.setDuration(300);
            bottomSpaceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final int target = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams lp = binding.layoutNewVersion.getLayoutParams();
                    lp.height = target;
                    binding.layoutNewVersion.setLayoutParams(lp);
                    setBottomSpaceTag(binding.clMyGamesHeader, target);
                }
            });
        }
    }

    /**
     * Callback from the header behavior. It stores the latest bounds used by the snap logic and
     * interpolates the title size between maxTitleTextSize at the maximum height and
     * minTitleTextSize at the minimum. It returns null to satisfy the Kotlin function type.
     */
    private Unit updateHeaderHeight(int height, int min, int max) {
        this.currentHeaderHeight = height;
        this.minHeaderHeight = min;
        this.maxHeaderHeight = max;

        // calc text size
        final float size = InterpolationUtils.interpolate(
                max, min, height, maxTitleTextSize, minTitleTextSize);

        binding.tvMyGamesTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return null;
    }

    /**
     * lays out the version update area below the header and lets it consume nested scrolls
     */
    private class HeaderScrollBehavior extends CoordinatorLayout.Behavior<View>
            implements AppBarHeaderBehavior.NestedScrollInterceptor {

        /**
         * headerView is found through layoutDependsOn, or by id on the first layout or measure;
         * until then this behavior does no layout or measuring. maxHeight is the strip's full
         * height.
         */
        private View headerView;
        private final int maxHeight;

        HeaderScrollBehavior(int height) {
            this.maxHeight = height;
        }

        /**
         * Lets the parent lay out the child first, then sets its top to the header's bottom and
         * its height to the stored strip height, so the strip always sits directly under the
         * header.
         */
        private void layoutHeaderChild(
                @NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
            final int headerBottom = headerView.getBottom();
            parent.onLayoutChild(child, parent.getLayoutDirection());
            child.layout(child.getLeft(), headerBottom,
                    child.getRight(), getBottomSpaceTag(headerView) + headerBottom);
        }

        /**
         * While the tip is shown and not dismissed, upward content scrolling (dy > 0) shrinks the
         * strip first. With a 40-pixel strip and dy 25 it consumes 25 and leaves 15; with dy 60 it
         * consumes 40 and leaves 0. Returns true only when something was consumed.
         */
        @Override
        public boolean onPreScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                               @NonNull View header,
                                               @NonNull View target, int dx, int dy,
                                               @NonNull int[] consumed, int type) {
            if (newVersionTipShown && !tipDismissedByUser && dy > 0) {
                final int current = getBottomSpaceTag(headerView);
                if (current > 0) {
                    if (current >= dy) {
                        consumed[1] = dy;
                    } else {
                        consumed[1] = current;
                    }
                    setBottomSpaceTag(headerView, current - consumed[1]);
                    return true;
                } else {
                    consumed[1] = 0;
                }
            }
            return false;
        }

        /**
         * Downward scroll left over after the content reached its top (dyUnconsumed < 0) grows the
         * strip back toward maxHeight. With maxHeight 60, a strip at 20 and -50 left over, only
         * -40 is consumed and the strip reaches 60. With -10 left over it consumes -10 and the
         * strip becomes 30.
         */
        @Override
        public boolean onScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                            @NonNull View header,
                                            @NonNull View target, int dxConsumed, int dyConsumed,
                                            int dxUnconsumed, int dyUnconsumed, int type,
                                            @NonNull int[] consumed) {
            if (newVersionTipShown && !tipDismissedByUser && dyUnconsumed < 0) {
                final int current = getBottomSpaceTag(headerView);
                if (current < maxHeight) {
                    if (current - maxHeight > dyUnconsumed) {
                        consumed[1] = current - maxHeight;
                    } else {
                        consumed[1] = dyUnconsumed;
                    }
                    setBottomSpaceTag(headerView, current - consumed[1]);
                    return true;
                } else {
                    consumed[1] = 0;
                }
            }
            return false;
        }

        /**
         * Declares the header as the dependency and records it, so onDependentViewChanged
         * repositions the strip whenever the header moves.
         */
        @Override
        public boolean layoutDependsOn(
                @NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
            if (dependency.getId() == R.id.cl_my_games_header) {
                headerView = dependency;
                return true;
            }
            return false;
        }

        @Override
        public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent,
                                              @NonNull View child, @NonNull View dependency) {
            layoutHeaderChild(parent, child, parent.getLayoutDirection());
            return true;
        }

        @Override
        public boolean onLayoutChild(
                @NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
            if (headerView == null) {
                headerView = parent.findViewById(R.id.cl_my_games_header);
            }
            if (headerView != null) {
                layoutHeaderChild(parent, child, layoutDirection);
                return true;
            }
            return false;
        }

        /**
         * Measures the strip at exactly the stored height, with width taken from its layout
         * params. Returning false before the header is known leaves the default measuring in
         * place.
         */
        @Override
        public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child,
                                      int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec,
                                      int heightUsed) {
            if (headerView == null) {
                headerView = parent.findViewById(R.id.cl_my_games_header);
            }
            if (headerView != null) {
                child.measure(
                        ViewGroup.getChildMeasureSpec(
                                parentWidthMeasureSpec,
                                0,
                                child.getLayoutParams().width),
                        View.MeasureSpec.makeMeasureSpec(
                                getBottomSpaceTag(headerView), View.MeasureSpec.EXACTLY));
                return true;
            }
            return false;
        }
    }

    /**
     * Returns the pre_page_num argument, which exposure events also send as pre_page_num. It is
     * null when no arguments were given.
     */
    @Override
    public String getPageName() {
        return prePageNum;
    }

    /**
     * Null apps or a null presenter are ignored. H5 games go through presenter.onAppPin and other
     * apps through presenter.onAppClick.
     */
    private void recordLaunch(AppModel app) {
        if (app != null && presenter != null) {
            if (app.isH5Game()) {
                presenter.onAppPin(app);
            } else {
                presenter.onAppClick(app);
            }
        }
    }

    /**
     * action listener for app item in grid view
     */
    private AppGridAdapter.OnItemClickListener gridActionListener = new AppGridAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(AppModel app) {
            recordLaunch(app);
            recordAppClick(app);
        }

        // A long press opens the same menus as the card's more button, but passes the grid
        // position and isCard false, so a toggle refreshes the grid row.
        @Override
        public void onItemLongClick(
                AppGridAdapter.BaseViewHolder holder, int pos, AppModel app) {
            // show menu
            if ("cocos.games".equals(app.getPkgName())) {
                showCocosMenu(holder.itemView, pos, app, false);
            } else {
                showCardMenu(holder.itemView, pos, app, false);
            }
        }
    };

    /**
     * Opens the system usage-access settings for result; onActivityResult handles
     * REQUEST_USAGE_ACCESS.
     */
    @Override
    public void notifyDataChanged() {
        Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        startActivityForResult(intent, REQUEST_USAGE_ACCESS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from usage access turns the presenter's editing state off if it was on.
        if (requestCode == REQUEST_USAGE_ACCESS) {
            if (presenter.isEditing()) {
                presenter.setEditing(false);
            }
        } else {
            switch (requestCode) {
                // Result of the add-app picker started with 0x64. It is acted on only with direct
                // uninstall, and only on RESULT_OK with data, when the selected_packages list is
                // added.
                case 0x64:
                    if (!FeatureFlags.usesDirectUninstall()) {
                        return;
                    }
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        ArrayList<String> selectedPackages = data.getStringArrayListExtra(
                                "selected_packages");
                        presenter.addApps(selectedPackages);
                    }
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * open permission page (system/oppo)
     */
    public void requestManageAppPermission() {
        // Shows the permit dialog once, when the first-show flag is set and the presenter is not
        // editing, and clears the flag at once so it does not repeat. Grant opens usage-access
        // settings. Cancel, or any later call, goes on to the first-guide step while that flag is
        // set.
        if (activity != null) {
            if (SharedPrefUtil.isFirstShowPermission(activity) && !presenter.isEditing()) {
                GameUsageLoader loader = new GameUsageLoader(getContext());
                loader.showPermitDialog("101", new PermitCallback() {
                    @Override
                    public void onCancel() {
                        if (SharedPrefUtil.isFirstGuideFnatic(activity)) {
                            handleFnaticModePermission();
                        }
                    }

                    @Override
                    public void onGrant() {
                        notifyDataChanged();
                    }
                });

                SharedPrefUtil.setFirstShowPermission(activity, false);
            } else {
                if (SharedPrefUtil.isFirstGuideFnatic(activity)) {
                    handleFnaticModePermission();
                }
            }
        }
    }

    private void reportAddAppExposure() {
        Map<String, String> map = new HashMap<>();
        map.put("page_num", "101");
        map.put("pre_page_num", getPageName());
        com.oplus.games.mygames.utils.DataTrackManager.getInstance().trackCategoryEventData("10_1004", "10_1004_005", map);
    }

    /**
     * Reported on every updateDuration call.
     */
    private void reportPageExposure() {
        Map<String, String> map = new HashMap<>();
        map.put("page_num", "101");
        map.put("pre_page_num", getPageName());
        com.oplus.games.mygames.utils.DataTrackManager.getInstance().trackCategoryEventData("10_1003", "10_1003_001", map);
    }

    /**
     * Sends one event per app with a 1-based card_pos, so the first app is "1". resource_num is
     * the first thread's tid when the app has threads. Null lists are ignored.
     */
    private void reportExposure(List<AppModel> list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            AppModel app = list.get(i);
            Map<String, String> map = new HashMap<>();
            if (app.getAppThreadModels() != null && app.getAppThreadModels().size() > 0) {
                String resNum = String.valueOf(list.get(i).getAppThreadModels().get(0).getTid());
                map.put("resource_num", resNum);
            }
            map.put("pkg_name", app.getPkgName());
            map.put("page_num", "101");
            map.put("card_pos", String.valueOf(i + 1));
            map.put("pre_page_num", getPageName());
            com.oplus.games.mygames.utils.DataTrackManager.getInstance().trackCategoryEventData("10_1001", "10_1001_003", map);
        }
    }

    private PopupWindow popupWindow;

    /**
     * Removes the app, matched by package name and uid, from both lists. In list layout the
     * highlight stays at the removed index if that index is still in range, and otherwise resets
     * to 0. With 5 apps, removing index 2 highlights the app that moved into index 2, and removing
     * index 4 highlights index 0.
     */
    @Override
    public void showAppDetail(AppModel app) {
        if (app == null) {
            return;
        }
        Log.d(TAG, "removeApp :" + app.getPkgName());
        boolean remove = false;
        Iterator<AppModel> iterator = gridAppModels.iterator();
        while (iterator.hasNext()) {
            AppModel appModel = iterator.next();

            if (appModel.getPkgName().equals(app.getPkgName())
                    && appModel.getUid() == app.getUid()) {
                iterator.remove();
                remove = true;
            }
        }
        if (remove) {
            refreshGridAdapter();
        }
        if (remove && showType == SHOW_TYPE_GRID) {
            refreshEmptyState(gridAppModels);
        }

        // The index is taken before removal, using AppModel equality.
        int adapterPos = listAppModels.indexOf(app);
        remove = false;
        iterator = listAppModels.iterator();
        while (iterator.hasNext()) {
            AppModel appModel = iterator.next();
            if (appModel.getPkgName().equals(app.getPkgName())
                    && appModel.getUid() == app.getUid()) {
                iterator.remove();
                remove = true;
            }
        }
        if (remove && showType == SHOW_TYPE_LIST) {
            refreshEmptyState(listAppModels);

            if (!CollectionUtils2.isEmpty(listAppModels)) {
                // whether current item is the last item in adapter
                if (adapterPos <= listAppModels.size() - 1) {
                    listAdapter.setHighlightedPosition(adapterPos);
                } else {
                    listAdapter.setHighlightedPosition(0);
                }
            }
        }
        if (remove) {
            refreshListView();
        }
    }

    /**
     * whether the privacy notice is showing
     */
    private boolean isTipWidgetShowing() {
        return privacyNoticeView != null && privacyNoticeView.isShowing();
    }

    /**
     * Two independent flags for two kinds of notice. Each flag is cleared before the region check,
     * so a notice not meant for this region is dropped rather than kept for later.
     */
    private void checkPrivacyNoticeUpdatesOnResume() {
        if (PrivacyPrefs.needsNotice(getContext())) {
            PrivacyPrefs.clearNotice(getContext());
            // The primary notice applies in its region, or in legacy mode with a domestic region
            // setting. The secondary notice applies in its region, or in legacy mode when the
            // setting is not domestic.
            boolean cnManagePrivacy = FeatureFlags.isPrimaryPrivacyRegion()
                    || (FeatureFlags.isLegacyMode() && RegionSettings.isDomestic());
            if (cnManagePrivacy) {
                showPrivacyNotice();
            }
        }

        if (PrivacyPrefs.needsSecondaryNotice(getContext())) {
            PrivacyPrefs.clearSecondaryNotice(getContext());
            boolean inManagePrivacy = FeatureFlags.isSecondaryPrivacyRegion()
                    || (FeatureFlags.isLegacyMode() && !RegionSettings.isDomestic());
            if (inManagePrivacy) {
                showPrivacyNotice();
            }
        }
    }

    /**
     * The dialog uses the cached activity. Outside legacy mode, confirm and cancel both continue
     * to the usage permission, and the detail action opens the legal page.
     */
    private void showPrivacyNotice() {
        String appName = FeatureFlags.isGamesApp() ? getString(R.string.games_app_name) :
                getString(R.string.gamespace_app_name);
        String title = getString(R.string.privacy_notice_updated_title);
        String message = getResources().getString(R.string.privacy_notice_updated, appName);
        String buttonText = getString(R.string.check_and_see_update_details);

        privacyNoticeView = new PrivacyNoticeDialog(
                getContext4(),
                title,
                message,
                buttonText,
                null
        );
        privacyNoticeView.setOnConfirmListener(MyGamesFragment.this::onPrivacyNoticeConfirm);
        privacyNoticeView.showWithActions(MyGamesFragment.this::onPrivacyDetailClick,
                MyGamesFragment.this::onPrivacyNoticeCancel);
    }

    /**
     * cancel callback for {@link #privacyNoticeView}
     */
    private Unit onPrivacyNoticeCancel() {
        if (!FeatureFlags.isLegacyMode()) {
            requestManageAppPermission();
        }
        return null;
    }

    /**
     * confirm callback for {@link #privacyNoticeView}
     */
    private Unit onPrivacyNoticeConfirm() {
        if (!FeatureFlags.isLegacyMode()) {
            requestManageAppPermission();
        }
        return null;
    }

    /**
     * detail click callback for {@link #privacyNoticeView}
     */
    private Unit onPrivacyDetailClick() {
        openWebBrowser();
        return null;
    }

    /**
     * Debug helper that overwrites the title with the highlighted position and its top. It does
     * nothing if that holder is not laid out.
     */
    private void updateDebugPositionText() {
        final RecyclerView.ViewHolder holder = appRecycler.findViewHolderForAdapterPosition(currentScrollPosition);
        if (holder == null) {
            return;
        }
        binding.tvMyGamesTitle.setText("Pos=" + currentScrollPosition + ", top=" + holder.itemView.getTop());
    }

    /**
     * Reuses the dialog if one exists; otherwise it builds one and marks the first permission
     * prompt as done. Confirm opens usage-access settings. Cancel goes to the first-guide step
     * while that flag is set.
     */
    private void showUsagePermissionDialog() {
        if (permissionDialog != null) {
            permissionDialog.show();
            return;
        }
        NearAlertDialogBuilder builder = new NearAlertDialogBuilder(getActivity());
        builder.setTitle(!FeatureFlags.isGamespaceHost() ? R.string.dialog_usage_access_games_title
                : R.string.dialog_usage_access_games_title_gamespace);
        builder.setMessage(R.string.dialog_usage_access_message);
        builder.setNegativeButton(R.string.dialog_uninstall_btn_cancel, (dialog, which) ->
                onPermissionDialogCancel(dialog, which));
        builder.setPositiveButton(R.string.dialog_go_to_setting, (dialog, which) ->
                onPermissionDialogConfirm(dialog, which));
        permissionDialog = builder.show();
        SharedPrefUtil.setFirstShowPermission(activity, false);
    }

    private void onPermissionDialogConfirm(DialogInterface dialog, int which) {
        notifyDataChanged();
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        permissionDialog = null;
    }

    private void onPermissionDialogCancel(DialogInterface dialog, int which) {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        permissionDialog = null;
        if (SharedPrefUtil.isFirstGuideFnatic(activity)) {
            handleFnaticModePermission();
        }
    }

    /**
     * Only a showing dialog is dismissed and forgotten; a hidden one is kept for reuse.
     */
    private void dismissPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * Skipped with direct uninstall. When the device check passes outside gamespace mode, a dialog
     * from the navigator is shown, reusing one already built, and the first-guide flag is cleared.
     * On other devices the flag is cleared without a dialog.
     */
    private void handleFnaticModePermission() {
        if (FeatureFlags.usesDirectUninstall()) {
            return;
        }

        if (DeviceUtils.isOnePlus() && !isGamespaceMode) {
            if (fnaticDialog != null) {
                fnaticDialog.show();
                return;
            }
            fnaticDialog = navigator.getNavigatorImpl().createMainController(requireActivity());
            if (fnaticDialog != null) {
                fnaticDialog.show();
            }
            SharedPrefUtil.setFirstGuideFnatic(activity, false);
        } else {
            SharedPrefUtil.setFirstGuideFnatic(activity, false);
        }
    }

    /**
     * Picks icon and label from two checks. With isFnaticMode true, the label is fnatic_mode_oos
     * when gaming space is on and gaming_mode_oos when it is off. Otherwise it is
     * fnatic_mode_title_yijia when on and gaming_mode_oos when off. Skipped when the activity is
     * missing or finishing.
     */
    private void updateFnaticModeIcon() {
        if (activity == null || activity.isFinishing()) return;

        boolean isGamespaceFnatic = GameModeUtils.isFnaticMode(activity);
        int textColor, icon;
        if (isGamespaceFnatic) {
            if (GameModeUtils.isGamingSpaceModeEnabled()) {
                icon = R.drawable.layer_fnatic_mode;
                textColor = R.string.fnatic_mode_oos;
            } else {
                icon = R.drawable.ic_game_mode;
                textColor = R.string.gaming_mode_oos;
            }
        } else {
            if (GameModeUtils.isGamingSpaceModeEnabled()) {
                icon = R.drawable.layer_fnatic_mode2;
                textColor = R.string.fnatic_mode_title_yijia;
            } else {
                icon = R.drawable.ic_game_mode2;
                textColor = R.string.gaming_mode_oos;
            }

        }

        binding.ivGameMode.setImageResource(icon);
        binding.tvGameMode.setText(textColor);
    }

    /**
     * update size, margins and alpha of the visible cards while scrolling
     */
    private void updateVisibleCardViews() {
        // Restyles every visible card from its current height, which the layout manager varies
        // while scrolling. Nothing is done when no positions are visible.
        int currentPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        if (currentPos == RecyclerView.NO_POSITION || lastPos == RecyclerView.NO_POSITION) {
            return;
        }

        while (currentPos <= lastPos) {
            RecyclerView.ViewHolder holder = appRecycler.findViewHolderForAdapterPosition(currentPos);
            if (holder instanceof CardAppAdapter.AppViewHolder) { // app card
                CardAppAdapter.AppViewHolder vh = (CardAppAdapter.AppViewHolder) holder;
                if (vh != null) {
                    // fullHeight is the height this card has when highlighted. Styles move between
                    // cardMinHeight and that value.
                    final int fullHeight = listAdapter.getHighlightedFullHeight2(currentPos);

                    final int itemHeight = vh.itemView.getHeight();
                    // Each interpolate call takes a pair of heights and the current height,
                    // followed by the values for those two heights. The icon grows from
                    // iconMinSize at cardMinHeight to iconMaxSize at fullHeight, and the top
                    // margin shifts over the last edgeSpacing pixels before full height.
                    int realImgSize = InterpolationUtils.interpolateInt(cardMinHeight, fullHeight, itemHeight, iconMinSize, iconMaxSize);
                    int realImgMarginTop = InterpolationUtils.interpolateInt(fullHeight, fullHeight - edgeSpacing, itemHeight, iconTopMaxMargin, iconTopMinMargin);
                    int realImgMarginLeft = iconStartMaxMargin;
                    int realImgMarginBottom = iconBottomMaxMargin;
                    // The title text reaches full size within edgeSpacing above the collapsed
                    // height. Detail alpha runs from 1 at full height to 0 at the midpoint: with
                    // cardMinHeight 100 and fullHeight 300, it is 1 at 300 and 0 at 200.
                    float realTextSize = InterpolationUtils.interpolate(cardMinHeight, cardMinHeight + edgeSpacing,
                            itemHeight, cardMinTextSize, cardMaxTextSize);
                    float realAlpha = InterpolationUtils.interpolate(fullHeight, cardMinHeight + ((fullHeight - cardMinHeight) >> 1),
                            itemHeight, textScaleStart, textScaleEnd);
                    int top = vh.binding.tvItemAppName.getTop();
                    int height = vh.binding.tvItemAppName.getHeight();
                    // The title is translated from 0 when expanded to an offset that centres it
                    // vertically in the collapsed card height minus 16 dp.
                    float realTextTransY = InterpolationUtils.interpolate(fullHeight, edgeSpacing + cardMinHeight, itemHeight,
                            0.0F, (cardMinHeight - DpConverter.dpToPx(16.0F) - height) / 2 - top);
                    // Only positions that index listAppModels are styled.
                    if (currentPos >= 0 && currentPos < this.listAppModels.size()) {
                        this.updateListCardStyle(vh, this.listAppModels.get(currentPos), currentPos, fullHeight, itemHeight, realImgSize,
                                realTextSize, realAlpha, realImgMarginTop, realImgMarginLeft, realImgMarginBottom, realTextTransY);
                    }
                }
            } else if (holder instanceof CardAppAdapter.H5ViewHolder) { // h5 card
                CardAppAdapter.H5ViewHolder vh = (CardAppAdapter.H5ViewHolder) holder;
                final int fullHeight = listAdapter.getHighlightedFullHeight2(currentPos);
                final int itemHeight = vh.itemView.getHeight();

                // H5 cards use fixed dp ranges instead. The icon shrinks from 42 to 36 dp as the
                // card expands, while its start margin grows from 16 to 32 dp and its bottom
                // margin from 12 to 28 dp.
                int realImgSize = InterpolationUtils.interpolateInt(
                        cardMinHeight, fullHeight, itemHeight,
                        DpConverter.dpToPx(42.0F), DpConverter.dpToPx(36.0F));
                int realImgMarginLeft = InterpolationUtils.interpolateInt(
                        cardMinHeight, fullHeight, itemHeight,
                        DpConverter.dpToPx(16.0F), DpConverter.dpToPx(32.0F));
                int realImgMarginBottom = InterpolationUtils.interpolateInt(
                        cardMinHeight, fullHeight, itemHeight,
                        DpConverter.dpToPx(12.0F), DpConverter.dpToPx(28.0F));
                float realAlpha = InterpolationUtils.interpolate(fullHeight, cardMinHeight + ((fullHeight - cardMinHeight) >> 1),
                        itemHeight, textScaleStart, textScaleEnd);

                if (currentPos >= 0 && currentPos < listAppModels.size()) {
                    updateGridCardStyle(vh, listAppModels.get(currentPos), currentPos, fullHeight, itemHeight,
                            realImgSize, realAlpha, realImgMarginLeft, realImgMarginBottom);
                }
            }

            ++currentPos;
        }

    }

    /**
     * update item view style while item view is visible
     */
    private void updateListCardStyle(CardAppAdapter.AppViewHolder holder, AppModel appModel, int pos, int fullHeight, int itemHeight,
                                     int realIconSize, float realTextSize, float realAlpha,
                                     int realTopMargin, int realLeftMargin, int realBottomMargin,
                                     float realTextTransY) {

        // reset content if required
        final boolean isShowH5 = itemHeight >= cardMinHeight + edgeSpacing;
        // The card swaps content when its height crosses cardMinHeight + edgeSpacing. The
        // community text's visibility records which content is bound, so showAppCard or
        // hideAppCard runs only on a crossing.
        if (holder.binding.tvCommunity.getVisibility() != (isShowH5 ? View.VISIBLE : View.GONE)) {
            if (isShowH5) {
                listAdapter.showAppCard(holder, appModel, pos, true);
            } else {
                listAdapter.hideAppCard(holder, pos, true);
            }
        }
        // update distance to top of the icon view
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.binding.imgItemApp.getLayoutParams();
        // Layout params are set only when both sides differ from the new size, which avoids a
        // layout pass on every scroll frame.
        if (params.height != realIconSize && params.width != realIconSize) {
            params.height = realIconSize;
            params.width = realIconSize;
            params.setMargins(realLeftMargin, realTopMargin, 0, realBottomMargin);
            holder.binding.imgItemApp.setLayoutParams(params);
        }
        if (holder.binding.tvItemAppName.getTextSize() != realTextSize) {
            holder.binding.tvItemAppName.setTextSize(TypedValue.COMPLEX_UNIT_PX, realTextSize);
        }
        holder.binding.tvItemAppName.setTranslationY(realTextTransY);
        // Header alpha doubles as a change check. The small start button uses (1 - alpha) × 3 - 2,
        // floored at 0, so it appears only below alpha 1/3: alpha 0.1 gives 0.7 and alpha 0.5
        // gives 0.
        if (holder.binding.headerBg.getAlpha() != realAlpha) {
            float alpha = realAlpha;
            float fade = (1 - alpha) * 3 - 2;
            float collapsedAlpha = fade <= 0 ? 0 : fade;
            holder.binding.btnAppCardStartSmall.setAlpha(collapsedAlpha);
            holder.binding.layoutOther.setAlpha(alpha);
            holder.binding.headerBg.setAlpha(alpha);
            holder.binding.layoutAppUseTime.setAlpha(alpha);
            holder.binding.communityContainer.setAlpha(alpha);
            holder.binding.tvCommunity.setAlpha(alpha);
            holder.binding.appCardMore.setAlpha(alpha);
            holder.binding.layoutScore.setAlpha(alpha);
        }
    }

    /**
     * update item view style while item view is visible
     */
    private void updateGridCardStyle(CardAppAdapter.H5ViewHolder holder, AppModel appModel, int pos, int fullHeight, int itemHeight,
                                     int realIconSize, float realAlpha, int realLeftMargin, int realBottomMargin) {
        // reset content if required
        final boolean isShowCover = itemHeight >= cardMinHeight + edgeSpacing;
        // Uses the same crossing test as the list card, with the info image's visibility recording
        // which content is bound. Here the icon params are written on every call.
        if (holder.binding.imgInfo.getVisibility() != (isShowCover ? View.VISIBLE : View.GONE)) {
            if (isShowCover) {
                listAdapter.showActiveH5Card(holder, appModel, pos, true);
            } else {
                listAdapter.hideInactiveH5Card(holder, pos, true);
            }
        }
        // update size and margins of the icon view
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.binding.imgGameIcon.getLayoutParams();
        params.height = realIconSize;
        params.width = realIconSize;
        params.bottomMargin = realBottomMargin;
        params.setMarginStart(realLeftMargin);
        holder.binding.imgGameIcon.setLayoutParams(params);
        // Follows the same fade rule as the list card: the small play label shows only once alpha
        // drops below 1/3.
        if (holder.binding.imgInfo.getAlpha() != realAlpha) {
            float alpha = realAlpha;
            float fade = (1 - alpha) * 3 - 2;
            float collapsedAlpha = fade <= 0 ? 0 : fade;
            holder.binding.tvSmallPlay.setAlpha(collapsedAlpha);
            holder.binding.imgInfo.setAlpha(alpha);
            holder.binding.tvGameName.setAlpha(alpha);
            holder.binding.imgH5CardBg.setAlpha(alpha);
            holder.binding.tvPlayGame.setAlpha(alpha);
            holder.binding.tvH5TitleDes.setAlpha(alpha);
            holder.binding.tvCampaign.setAlpha(alpha);
        }
    }

    /**
     * newVersionTipShown and tipDismissedByUser gate the scroll handling in HeaderScrollBehavior.
     * tipDeferred marks a show that is waiting for scrolling to end.
     */
    private boolean newVersionTipShown;
    private boolean tipDismissedByUser;
    private boolean tipDeferred;
    /**
     * Last highlighted position reported by the layout manager. It starts at 0, so a first report
     * of 0 is ignored.
     */
    private int currentScrollPosition;

    /**
     * Layout manager callback; repeats of the same position are ignored. A new position updates
     * the adapter highlight and starts two background tasks: a game-manager stop notice and an
     * image cache clear.
     */
    private Unit updateCardCount(Integer pos) {
        if (currentScrollPosition == pos) {
            // no change
            return null;
        }
        // update adapter data set
        listAdapter.setHighlightedPosition(pos);
        currentScrollPosition = pos;
        ThreadUtils2.runInBackground(this::refreshGameManager);

        ThreadUtils2.runInBackground(MyGamesFragment::clearImageCache);

        return null;
    }

    private static void clearImageCache() {
        ImageCacheHelper.clear();
    }

    private void refreshGameManager() {
        MyGamesManager.getInstance(activity).onAppStopped();
    }

    /**
     * Names scroll states for log lines only.
     */
    private static String scrollStateName(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                return "IDLE";
            case RecyclerView.SCROLL_STATE_DRAGGING:
                return "DRAGGING";
            case RecyclerView.SCROLL_STATE_SETTLING:
                return "SETTLING";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Pads below the last card so it can still move up to the highlight. The bottom offset is the
     * recycler height minus that card's highlighted height. Every other card gets no offset, and
     * views without a position are skipped.
     */
    private class LastItemBottomDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            outRect.setEmpty();
            int pos = parent.getChildAdapterPosition(view);
            if (pos == -1) {
                return;
            }
            if (pos == listAdapter.getItemCount() - 1) {
                // last item, add a bottom margin space
                outRect.bottom = parent.getHeight() - (cardMinHeight * 0 + listAdapter.getHighlightedFullHeightByView(view));
            }
        }
    }

    /**
     * Adds equal left and right padding, converted from dp, to each grid cell. The grid uses 0.
     */
    private class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {

        private float space;

        public HorizontalSpaceDecoration(float space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = GameModeUtils.dpToPx(activity, space);
            outRect.right = GameModeUtils.dpToPx(activity, space);
        }
    }

    @Override
    public void showToast(String content, boolean unused) {
    }
}
