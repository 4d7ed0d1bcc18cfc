/*
 * Binds a list of AppModel entries into RecyclerView cards of two kinds, native app cards and H5
 * game cards, chosen per position by isH5Game. Each bind sets click listeners, fills static info,
 * then expands or collapses the card depending on whether its position equals highlightedPosition.
 * The public show and hide methods can also be called with scroll=true, which leaves sizes and
 * alphas to the caller. Expanding an app card schedules a delayed exposure report in
 * pendingRunnables, and collapsing cancels it. A registered ContentObserver on one system setting
 * triggers a full rebind.
 */
package com.oplus.games.mygames.ui.main.adapter;

import annotation.NonNull;

import annotations.NotNull;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.H5CardViewBinding;
import app.binding.LayoutAppCardViewBinding;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.oplus.common.entity.CardH5RankData;
import com.oplus.common.entity.H5RankUserDetail;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.core.utils.DpConverter;
import com.oplus.games.core.utils.FeatureFlags;
import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.mygames.R;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.entity.AppThreadModel;
import com.oplus.games.mygames.manager.SoundPlayManager;
import com.oplus.games.mygames.ui.main.MyGamesLLM;
import com.oplus.games.mygames.ui.main.TrendView;
import com.oplus.games.mygames.utils.DataTrackManager;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.utils.TimeUtils;

import log.Logger;

import tracking.TrackParamsData;
import tracking.TrackingUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import faststart.FastStartHelper;

/**
 * Implements HighlightHeightProvider so MyGamesLLM can ask how tall a card becomes once
 * highlighted, through getHighlightedFullHeightByView or getHighlightedFullHeight2.
 */
public class CardAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MyGamesLLM.HighlightHeightProvider {

    private static final String TAG = "CardAppAdapter";

    /**
     * Used only by applyIconLayout on H5 cards: LAYOUT_TYPE_H5 gives the expanded icon geometry
     * and LAYOUT_TYPE_APP gives the collapsed one.
     */
    private static final int LAYOUT_TYPE_APP = 1;
    private static final int LAYOUT_TYPE_H5 = 2;

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder, where any value other than
     * VIEW_TYPE_APP inflates an H5 card.
     */
    private static final int VIEW_TYPE_APP = 1;
    private static final int VIEW_TYPE_H5 = 2;

    /**
     * Watches the esport mode setting and refreshes the cards when it changes.
     */
    private final class FnaticModeObserver extends ContentObserver {
        /**
         * onChange compares incoming URIs against this one, so notifications for any other URI
         * cause no refresh.
         */
        private final Uri fnaticModeUri = Settings.System.getUriFor("esport_mode_gamingspace_enabled");

        public FnaticModeObserver() {
            // The no-argument Handler binds to the looper of the constructing thread. Because the
            // observer is a field initializer, onChange and its notifyDataSetChanged run on the
            // thread that builds the adapter.
            super(new Handler());
        }

        /**
         * true registers for this exact URI only, since notifyForDescendants is false. false
         * unregisters this observer from the resolver of the adapter's context.
         */
        public void setObserving(boolean observing) {
            Log.d(TAG, "FnaticModeObserver register:" + observing);
            final ContentResolver resolver = context.getContentResolver();
            if (observing) {
                resolver.registerContentObserver(fnaticModeUri, false, this);
            } else {
                resolver.unregisterContentObserver(this);
            }
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            if (fnaticModeUri.equals(uri)) {
                // A full rebind makes updateFnaticModeIcon re-read the mode for every visible app
                // card on release builds.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Maps an adapter position to the exposure report posted by showAppCard. hideAppCard and
     * hideInactiveH5Card remove and cancel the entry for their position. Putting a new runnable
     * for the same position replaces the map entry.
     */
    private ArrayMap<Integer, Runnable> pendingRunnables = new ArrayMap<>();
    private FnaticModeObserver fnaticObserver = new FnaticModeObserver();

    private OnCardViewClickListener cardClickListener;
    /**
     * Read once in the constructor. It is used only on non-release builds to pick the mode icon in
     * updateFnaticIcon.
     */
    private boolean competitionMode;
    private Context context;
    private List<AppModel> appModels;
    private int maxImgSize;
    private int minImgSize;

    private int h5MaxImgSize;
    private int h5MinImgSize;

    private float maxTextSize;
    private float minTextSize;
    private int iconTopMinMargin;
    /**
     * Defaults to 0, so the first card is expanded until the owner calls setHighlightedPosition.
     */
    private int highlightedPosition = 0;
    private int cardMaxHeight;
    private int cardMaxHeightH5;
    private int cardMinHeight;
    private int cardMaxHeightNoLike;
    /**
     * Main-looper handler that runs the 1000 ms delayed exposure reports and is used to cancel
     * them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Keeps a reference to the caller's list rather than a copy, so getItemCount and the bind
     * methods see later changes once the owner notifies. All sizes are read once as pixel values.
     */
    public CardAppAdapter(Context context, List<AppModel> appModels) {
        this.context = context;
        this.appModels = appModels;
        Resources resources = context.getResources();
        maxImgSize = resources.getDimensionPixelSize(R.dimen.app_item_max_img);
        minImgSize = resources.getDimensionPixelSize(R.dimen.app_item_min_img);
        h5MaxImgSize = resources.getDimensionPixelSize(R.dimen.h5_app_item_max_img);
        h5MinImgSize = resources.getDimensionPixelSize(R.dimen.h5_app_item_min_img);

        // Stored as float pixels and later applied with COMPLEX_UNIT_PX, so no second
        // scale-density conversion happens.
        maxTextSize = resources.getDimensionPixelSize(R.dimen.app_item_max_textsize);
        minTextSize = resources.getDimensionPixelSize(R.dimen.app_item_min_textsize);
        iconTopMinMargin = resources.getDimensionPixelSize(R.dimen.app_card_icon_top_min_margin);
        cardMaxHeight = resources.getDimensionPixelSize(R.dimen.app_card_max_height);
        cardMaxHeightH5 = resources.getDimensionPixelSize(R.dimen.app_card_max_height);
        cardMinHeight = resources.getDimensionPixelSize(R.dimen.app_card_min_height);
        cardMaxHeightNoLike = resources.getDimensionPixelSize(R.dimen.app_card_max_height_no_like);
        competitionMode = GameModeUtils.isVendorFeatureEnabled(this.context.getApplicationContext());
    }

    /**
     * Shows the ranking player count and up to three avatars, and does nothing when the rank data
     * is null. Avatars go into the RoundImageView children of imgGroup in child order, so the i-th
     * user's avatar fills the i-th such child.
     */
    private void bindH5RankData(H5ViewHolder holder, AppModel app) {
        if (app.getCardH5RankData() == null) {
            return;
        }
        List<RoundImageView> headIcons = new ArrayList<>();
        if (holder.binding.imgGroup != null) {
            ViewGroup view = holder.binding.imgGroup;
            for (int i = 0; i < view.getChildCount(); i++) {
                View child = view.getChildAt(i);
                if (child instanceof RoundImageView) {
                    headIcons.add((RoundImageView) child);
                }
            }
        }
        CardH5RankData rankData = app.getCardH5RankData();
        holder.binding.tvH5TankInfo.setVisibility(View.VISIBLE);
        // The total is passed twice: once to choose the plural form and once as the format
        // argument. For example, 1 selects the singular form and prints 1.
        holder.binding.tvH5TankInfo.setText(context.getResources().getQuantityString(R.plurals.mygame_h5_player_count_in_ranking, rankData.getTotalPeople(),
                rankData.getTotalPeople()));
        for (int i = 0; i < rankData.getUserDetailList().size(); i++) {
            // The break at i > 2 stops after indices 0, 1 and 2, which caps the avatars at three
            // however long the user list is.
            if (i > 2) {
                break;
            }
            H5RankUserDetail index = rankData.getUserDetailList().get(i);
            headIcons.get(i).setVisibility(View.VISIBLE);
            Glide.with(context).load(index.getAvatar()).into(headIcons.get(i));
        }
    }

    /**
     * Non-scroll binding, so the chosen method sets sizes and alphas directly rather than leaving
     * them to a running scroll animation.
     */
    private void bindAppCard(@NonNull AppViewHolder holder, AppModel app, int position) {
        if (position == highlightedPosition) {
            showAppCard(holder, app, position, false);
        } else {
            hideAppCard(holder, position, false);
        }
    }

    /**
     * LAYOUT_TYPE_H5 gives a 36dp icon with a 32dp start margin and a 28dp bottom margin.
     * LAYOUT_TYPE_APP gives minImgSize with 16dp and 12dp margins. Any other value leaves the
     * params unchanged. The params are reassigned after mutation so the view requests a new
     * layout.
     */
    private void applyIconLayout(H5ViewHolder holder, int layoutType) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.binding.imgGameIcon.getLayoutParams();
        if (layoutType == LAYOUT_TYPE_H5) {
            layoutParams.bottomMargin = DpConverter.dpToPx(28.0F);
            layoutParams.setMarginStart(DpConverter.dpToPx(32.0F));
            layoutParams.height = DpConverter.dpToPx(36.0F);
            layoutParams.width = DpConverter.dpToPx(36.0F);
            holder.binding.imgGameIcon.setLayoutParams(layoutParams);
        } else if (layoutType == LAYOUT_TYPE_APP) {
            layoutParams.bottomMargin = DpConverter.dpToPx(12.0F);
            layoutParams.setMarginStart(DpConverter.dpToPx(16.0F));
            layoutParams.width = minImgSize;
            layoutParams.height = minImgSize;
            holder.binding.imgGameIcon.setLayoutParams(layoutParams);
        }
    }

    /**
     * Trace of the cases. With the feature flag off, or collectStatus 2, the score block is hidden
     * and, for status 2, the header image is cleared. Otherwise the header shows the full icon.
     * When graded with score "0", the block is hidden. When graded with another score, the number
     * shows without the like text or background. When ungraded, the like text and background show,
     * and a number is added only if the score is not "0".
     */
    private void updateCollectState(@NonNull AppViewHolder holder, @NonNull AppModel app) {
        if (!FeatureFlags.isFeatureEnabled()) {
            // When app feature disabled, hide the score block
            holder.binding.layoutScore.setVisibility(View.GONE);
            return;
        }
        if (app.getCollectStatus() == 2) {
            holder.binding.layoutScore.setVisibility(View.GONE);
            holder.binding.headerBg.setImageBitmap(null);
        } else {
            holder.binding.layoutScore.setVisibility(View.VISIBLE);
            holder.binding.headerBg.setImageBitmap(app.getFullIcon());
            // The comparison is an exact string match, so a score like "0.0" counts as non-zero
            // and is displayed.
            boolean graded = app.getGradeStatus() == 1, zeroScore = "0".equals(app.getScoreNum());
            if (graded && zeroScore) {
                holder.binding.layoutScore.setVisibility(View.GONE);
            } else {
                holder.binding.layoutScore.setVisibility(View.VISIBLE);
                if (graded) {
                    holder.binding.tvLike.setVisibility(View.GONE);
                    // In the graded state, the background and its padding are both removed so only
                    // the bare score text remains.
                    holder.binding.layoutScore.setBackground(null);
                    holder.binding.layoutScore.setPadding(0, 0, 0, 0);
                } else {
                    holder.binding.tvLike.setVisibility(View.VISIBLE);
                    holder.binding.layoutScore.setBackgroundResource(R.drawable.ic_score_bg);
                }
                if (zeroScore) {
                    holder.binding.tvScoreNum.setVisibility(View.GONE);
                } else {
                    holder.binding.tvScoreNum.setVisibility(View.VISIBLE);
                    holder.binding.tvScoreNum.setText(app.getScoreNum());
                    // Trend code 1 maps to up, 2 maps to down, and any other value, including 0 or
                    // negatives, maps to none.
                    int trendResId, trend = app.getScoreTrend();
                    if (trend == 1) {
                        trendResId = TrendView.StatusConstants.getTREND_UP();
                    } else if (trend == 2) {
                        trendResId = TrendView.StatusConstants.getTREND_DOWN();
                    } else {
                        trendResId = TrendView.StatusConstants.getTREND_NONE();
                    }
                    holder.binding.tvScoreNum.setTrendStatus(trendResId);
                }
            }
        }
    }

    /**
     * Shows the first thread's subject. When the list is null or empty, it shows the share-review
     * string formatted with " ; )".
     */
    private void updateThreadText(@NonNull AppViewHolder holder, @NonNull AppModel app) {
        List<AppThreadModel> threads = app.getAppThreadModels();
        if (threads == null || threads.isEmpty()) {
            String preText = context.getResources().getString(R.string.my_game_share_review, " ; )");
            holder.binding.tvThread.setText(preText);
        } else {
            holder.binding.tvThread.setText(threads.get(0).getSubject());
        }
    }

    /**
     * The community container is visible only for collectStatus 1. Each indicator helper then sets
     * its own row independently.
     */
    private void bindAppInfo(@NonNull AppViewHolder holder, @NonNull AppModel app, int position) {
        holder.binding.tvItemAppName.setText(app.getAppName(context));
        holder.binding.imgItemApp.setImageBitmap(app.getAppIcon());
        boolean isCollected = app.getCollectStatus() == 1;
        if (isCollected) {
            holder.binding.communityContainer.setVisibility(View.VISIBLE);
        } else {
            holder.binding.communityContainer.setVisibility(View.GONE);
        }
        updateTimeText(holder, app);
        updateBatteryIcon(holder, app);
        updateFnaticIcon(holder, app);
        updateFastStartIcon(holder, app);
        updateThreadText(holder, app);
    }

    /**
     * For package "cocos.games", the text is a relative time of last use, or empty when the
     * timestamp is 0 or less. Other apps use their preformatted foreground-time string. The row is
     * hidden when the text is empty and for every H5 game.
     */
    private void updateTimeText(@NonNull AppViewHolder holder, @NonNull AppModel app) {
        String usedTimeStr;
        if ("cocos.games".equals(app.getPkgName())) {
            if (app.getLastTimeUsed() <= 0) {
                usedTimeStr = "";
            } else {
                usedTimeStr = TimeUtils.getRelativeTimeText(context, app.getLastTimeUsed());
            }
        } else {
            usedTimeStr = app.getTotalTimeInForegroundStr();
        }
        if (TextUtils.isEmpty(usedTimeStr) || app.isH5Game()) {
            holder.binding.layoutAppUseTime.setVisibility(View.GONE);
        } else {
            holder.binding.layoutAppUseTime.setVisibility(View.VISIBLE);
            holder.binding.tvItemAppUseTime.setText(usedTimeStr);
        }
    }

    /**
     * Returns 0 for GONE views; otherwise returns the measured height plus top and bottom margins.
     * The cast requires MarginLayoutParams and throws ClassCastException otherwise.
     */
    private int getViewHeightWithMargins(View view) {
        if (View.GONE == view.getVisibility()) {
            return 0;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return view.getHeight() + mlp.topMargin + mlp.bottomMargin;
    }

    /**
     * Only collectStatus 1 apps reach the listener, which matches bindAppInfo showing the
     * community container only for that status.
     */
    private void notifyCollectClick(AppModel openCollectApp) {
        if (openCollectApp.getCollectStatus() != 1) {
            return;
        }
        if (cardClickListener != null) {
            cardClickListener.onCollectClick(openCollectApp);
        }
    }

    private void notifyCardClick(AppModel app, int position) {
        if (cardClickListener != null) {
            cardClickListener.onCardClick(app, position);
        }
    }

    /**
     * Requires collectStatus 1 and at least one thread. A tap on the placeholder text from
     * updateThreadText therefore does nothing.
     */
    private void notifyThreadClick(View clickView, AppModel app) {
        if (app.getCollectStatus() != 1) {
            return;
        }
        List<AppThreadModel> threads = app.getAppThreadModels();
        if (threads == null || threads.isEmpty()) {
            return;
        }
        if (cardClickListener != null) {
            cardClickListener.onThreadClick(clickView, app);
        }
    }

    /**
     * Called from onDetailClick through ThreadUtils2.runInBackground rather than directly in the
     * click handler.
     */
    private void refreshCardData() {
        SoundPlayManager.getInstance(context).playGameSound();
    }

    /**
     * Passes appCardMore as the anchor view whatever view received the tap, so a menu would attach
     * to the more button.
     */
    private void onAppIconClick(AppViewHolder holder, AppModel app, View v) {
        if (cardClickListener != null) {
            cardClickListener.onMoreClick(holder.binding.appCardMore, app);
        }
    }

    /**
     * The handlers from here to onH5TitleClick adapt click lambdas to the notify methods. The
     * play, cover and H5 icon, title, name and action routes all end in onDetailClick, the only
     * caller of onAppClick.
     */
    private void onPlayClick(AppModel app, View v) {
        onDetailClick(app);
    }

    private void onCollectClick(AppModel app, View v) {
        notifyCollectClick(app);
    }

    private void onThreadClick(AppModel app, View v) {
        notifyThreadClick(v, app);
    }

    private void onCoverClick(AppModel app, View v) {
        onDetailClick(app);
    }

    private void onGradeClick(AppModel app, int position, View v) {
        notifyGradeClick(app, position);
    }

    private void onH5ExposureClick(AppModel app, int position, View v) {
        notifyH5Exposure(app, position);
    }

    /**
     * Forwards the position captured when the listener was set at bind time, not a freshly queried
     * adapter position.
     */
    private void onItemClickAt(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    private void onCardClick(AppModel app, int position, View v) {
        notifyCardClick(app, position);
    }

    private void onH5CoverClick(AppModel app, View v) {
        onDetailClick(app);
    }

    private void onH5ActionClick(AppModel app, View v) {
        onDetailClick(app);
    }

    /**
     * Passes imgInfo as the anchor view for the info callback.
     */
    private void onH5FnaticClick(H5ViewHolder holder, View v) {
        if (cardClickListener != null) {
            cardClickListener.onInfoClick(holder.binding.imgInfo);
        }
    }

    private void onH5ItemClickAt(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    private void onH5IconClick(AppModel app, View v) {
        onDetailClick(app);
    }

    private void onH5TitleClick(AppModel app, View v) {
        onDetailClick(app);
    }

    /**
     * Runs 1000 ms after showAppCard posts it, and tracks only if the position is still
     * highlighted then. The map carries the card position, the package and the first thread's tid,
     * with fixed page numbers.
     */
    private void reportCardExpose(int position, AppModel app, long tid) {
        if (position == highlightedPosition) {
            Map<String, String> map = new HashMap<>();
            map.put("card_pos", "" + position);
            map.put("pkg_name", app.getPkgName());
            map.put("resource_num", "" + tid);
            map.put("page_num", "101");
            map.put("pre_page_num", "101");
            DataTrackManager.getInstance().trackCategoryEventData("10_1001", "10_1001_003", map);
        }
    }

    /**
     * Vertically centres the collapsed title inside the card height minus 16dp. For example, with
     * cardMinHeight 200px, 16dp equal to 48px, a title height of 52 and a top of 30: offsetY =
     * (200 - 48 - 52) / 2 = 50, and the translation is 50 - 30 = 20.
     */
    private void adjustTitleOffset(AppViewHolder holder) {
        int top = holder.binding.tvItemAppName.getTop();
        int height = holder.binding.tvItemAppName.getHeight();
        int offsetY = (cardMinHeight - DpConverter.dpToPx(16.0F) - height) / 2;
        holder.binding.tvItemAppName.setTranslationY(offsetY - top);
    }

    /**
     * The sound is handed off first, then the listener is told to open the app. A null listener
     * still plays the sound.
     */
    private void onDetailClick(AppModel app) {
        ThreadUtils2.runInBackground(this::refreshCardData);
        if (cardClickListener != null) {
            cardClickListener.onAppClick(app);
        }
    }

    /**
     * The lambdas capture this bind's app and position. Every bind replaces them, so a recycled
     * holder does not call back with an earlier model.
     */
    private void setAppClickListeners(AppViewHolder holder, AppModel app, int position) {
        holder.binding.appCardMore.setOnClickListener(v -> onAppIconClick(holder, app, v));
        holder.binding.tvCommunity.setOnClickListener(v -> onPlayClick(app, v));
        holder.binding.layoutCollect.setOnClickListener(v -> onCollectClick(app, v));
        holder.binding.tvThread.setOnClickListener(v -> onThreadClick(app, v));
        holder.binding.btnAppCardStartSmall.setOnClickListener(v -> onCoverClick(app, v));
        holder.binding.layoutScore.setOnClickListener(v -> onGradeClick(app, position, v));
        // A header tap is filtered in notifyH5Exposure, so it only reaches the listener for the
        // highlighted card.
        holder.binding.itemHeader.setOnClickListener(v -> onH5ExposureClick(app, position, v));
        holder.binding.bg.setOnClickListener(v -> onItemClickAt(position, v));
    }

    /**
     * H5 counterpart of setAppClickListeners. Whether a tap fires also depends on the clickable
     * flags set by showActiveH5Card and hideInactiveH5Card.
     */
    private void setH5ClickListeners(H5ViewHolder holder, AppModel app, int position) {
        holder.binding.tvPlayGame.setOnClickListener(v -> onH5TitleClick(app, v));
        holder.binding.tvSmallPlay.setOnClickListener(v -> onH5IconClick(app, v));
        holder.binding.imgH5CardBg.setOnClickListener(v -> onCardClick(app, position, v));
        holder.binding.imgGameIcon.setOnClickListener(v -> onH5CoverClick(app, v));
        holder.binding.tvGameName.setOnClickListener(v -> onH5ActionClick(app, v));
        holder.binding.imgInfo.setOnClickListener(v -> onH5FnaticClick(holder, v));
        holder.binding.h5Group.setOnClickListener(v -> onH5ItemClickAt(position, v));
    }

    /**
     * Forwards only at the highlighted position, and only when the game is collected (status 1) or
     * is an H5 game. For example, an app with status 0 that is not H5 is ignored.
     */
    private void notifyH5Exposure(AppModel game, int position) {
        if ((game.getCollectStatus() != 1 && !game.isH5Game()) || highlightedPosition != position) {
            return;
        }
        if (cardClickListener != null) {
            cardClickListener.onHeaderClick(game);
        }
    }

    /**
     * Requires a collected, highlighted card that is not yet graded. gradeStatus 1 returns early,
     * so rating happens at most once from here.
     */
    private void notifyGradeClick(AppModel app, int position) {
        if (app.getCollectStatus() != 1 || highlightedPosition != position) {
            return;
        }
        if (app.getGradeStatus() == 1) {
            return;
        }
        if (cardClickListener != null) {
            cardClickListener.onGradeClick(app);
        }
    }

    /**
     * The battery icon shows only when GameModeUtils lists the package as supporting battery
     * boost.
     */
    private void updateBatteryIcon(@NonNull AppViewHolder holder, @NonNull AppModel app) {
        boolean isPowerSaveApp = GameModeUtils.isSupportBatteryBoostGames(context, app.getPkgName());
        holder.binding.imgBattery.setVisibility(isPowerSaveApp ? View.VISIBLE : View.GONE);
    }

    /**
     * Release builds defer to updateFnaticModeIcon, which reflects the current system mode. Other
     * builds pick the icon from competitionMode and show it only for isAlwaysFnatic apps.
     */
    private void updateFnaticIcon(@NonNull AppViewHolder holder, @NonNull AppModel app) {
        if (FeatureFlags.isReleaseBuild()) {
            updateFnaticModeIcon(holder, app);
        } else {
            if (competitionMode) {
                holder.binding.ivGameMode.setImageResource(R.drawable.ic_competition_mode);
            } else {
                holder.binding.ivGameMode.setImageResource(R.drawable.ic_fnatic_icon_new);
            }
            if (app.isAlwaysFnatic()) {
                holder.binding.ivGameMode.setVisibility(View.VISIBLE);
            } else {
                holder.binding.ivGameMode.setVisibility(View.GONE);
            }
        }
    }

    private void updateFastStartIcon(@NonNull AppViewHolder holder, @NonNull AppModel app) {
        boolean available = FastStartHelper.INSTANCE.isSupported(app.getPkgName());
        holder.binding.imgFastStart.setVisibility(available ? View.VISIBLE : View.GONE);
    }

    /**
     * The small start button is made non-clickable here. showActiveH5Card and hideInactiveH5Card
     * then set its alpha and visibility.
     */
    private void bindH5Info(@NonNull H5ViewHolder holder, @NonNull AppModel app, int position) {
        holder.binding.tvGameName.setText(app.getAppName(context));
        holder.binding.imgGameIcon.setImageBitmap(app.getAppIcon());
        holder.binding.btnAppCardStartSmall.setClickable(false);
    }

    private void bindH5Item(@NonNull H5ViewHolder holder, AppModel game, int position) {
        if (position == highlightedPosition) {
            showActiveH5Card(holder, game, position, false);
        } else {
            hideInactiveH5Card(holder, position, false);
        }
    }

    /**
     * Public so scroll-driven code can expand a card mid-animation. With scroll=true, only
     * clickability and visibility change, while alphas and icon layout are left to the caller. The
     * background, icon and name become clickable only when FeatureFlags.isFeatureEnabled is true.
     * The small play button is disabled in favour of the large one.
     */
    public void showActiveH5Card(@NonNull H5ViewHolder holder, AppModel game, int position, boolean scroll) {
        holder.binding.tvGameName.setTranslationY(0);
        holder.binding.tvPlayGame.setVisibility(View.VISIBLE);
        holder.binding.imgH5CardBg.setClickable(FeatureFlags.isFeatureEnabled());
        holder.binding.imgGameIcon.setClickable(FeatureFlags.isFeatureEnabled());
        holder.binding.tvGameName.setClickable(FeatureFlags.isFeatureEnabled());
        holder.binding.tvSmallPlay.setClickable(false);
        holder.binding.tvPlayGame.setClickable(true);

        if (!scroll) {
            holder.binding.tvPlayGame.setAlpha(1.0f);
            holder.binding.tvH5TitleDes.setAlpha(1.0f);
            holder.binding.imgInfo.setAlpha(1.0f);
            holder.binding.tvSmallPlay.setAlpha(0.0f);
            holder.binding.btnAppCardStartSmall.setAlpha(1.0f);
            holder.binding.tvGameName.setAlpha(1.0f);
            holder.binding.imgH5CardBg.setAlpha(1.0f);
            holder.binding.sepLine.setAlpha(1.0f);
            holder.binding.tvCampaign.setAlpha(1.0f);
        }

        bindH5RankData(holder, game);
        holder.binding.sepLine.setVisibility(View.VISIBLE);
        holder.binding.tvH5TitleDes.setVisibility(View.VISIBLE);
        holder.binding.imgInfo.setVisibility(View.VISIBLE);
        holder.binding.btnAppCardStartSmall.setVisibility(View.VISIBLE);
        // The campaign label appears only while the game reports an active activity state.
        if (game.isActivityState()) {
            holder.binding.tvCampaign.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvCampaign.setVisibility(View.GONE);
        }

        if (!scroll) {
            applyIconLayout(holder, LAYOUT_TYPE_H5);
        }
    }

    /**
     * Cancels any pending exposure report for this position before collapsing. Clickability then
     * swaps to the small play button, and the detail views are hidden.
     */
    public void hideInactiveH5Card(@NonNull H5ViewHolder holder, int position, boolean scroll) {
        Runnable runnable = pendingRunnables.remove(position);
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        holder.binding.tvPlayGame.setClickable(false);
        holder.binding.tvSmallPlay.setClickable(true);
        holder.binding.tvGameName.setClickable(false);
        holder.binding.imgH5CardBg.setClickable(false);
        holder.binding.imgGameIcon.setClickable(false);
        if (!scroll) {
            holder.binding.tvSmallPlay.setAlpha(1.0f);
            holder.binding.imgH5CardBg.setAlpha(0.0f);
            holder.binding.btnAppCardStartSmall.setAlpha(0.0f);
            holder.binding.tvPlayGame.setAlpha(0.0f);
            holder.binding.imgInfo.setAlpha(0.0f);
            holder.binding.sepLine.setAlpha(0.0f);
            holder.binding.tvCampaign.setAlpha(0.0f);
        }

        holder.binding.btnAppCardStartSmall.setVisibility(View.GONE);
        holder.binding.tvPlayGame.setVisibility(View.GONE);
        holder.binding.tvH5TitleDes.setVisibility(View.GONE);
        holder.binding.sepLine.setVisibility(View.GONE);
        holder.binding.imgInfo.setVisibility(View.GONE);
        holder.binding.tvCampaign.setVisibility(View.GONE);
        if (!scroll) {
            applyIconLayout(holder, LAYOUT_TYPE_APP);
        }

        holder.binding.tvPlayGame.setVisibility(View.GONE);
    }

    /**
     * When the app has threads, schedules reportCardExpose 1000 ms later using the first thread's
     * tid. The runnable is keyed by position so hideAppCard can cancel it. Without threads,
     * nothing is scheduled.
     */
    public void showAppCard(@NonNull AppViewHolder holder, AppModel app, int position, boolean scroll) {
        List<AppThreadModel> threads = app.getAppThreadModels();
        if (threads != null && !threads.isEmpty()) {
            long tid = threads.get(0).getTid();
            Runnable runnable = () -> reportCardExpose(position, app, tid);
            pendingRunnables.put(position, runnable);
            handler.postDelayed(runnable, 1000);
        }

        if (!scroll) {
            // Only outside scrolling does the card jump to maxImgSize, the max top margin and
            // maxTextSize.
            ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) holder.binding.imgItemApp.getLayoutParams();
            iconParams.width = iconParams.height = maxImgSize;
            holder.binding.imgItemApp.setLayoutParams(iconParams);
            iconParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.app_card_icon_top_max_margin);
            holder.binding.tvItemAppName.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        }
        // Clears the offset that adjustTitleOffset applied while the card was collapsed.
        holder.binding.tvItemAppName.setTranslationY(0);

        // The header is clickable only with the feature flag on. The score, community and thread
        // views become tappable once expanded.
        holder.binding.itemHeader.setClickable(FeatureFlags.isFeatureEnabled());
        holder.binding.layoutScore.setClickable(true);
        holder.binding.tvCommunity.setClickable(true);
        holder.binding.communityContainer.setClickable(true);
        holder.binding.tvThread.setClickable(true);
        holder.binding.tvCommunity.setVisibility(View.VISIBLE);
        // H5 games never show the more button; its alpha is also set to 0 below when not
        // scrolling.
        if (app.isH5Game()) {
            holder.binding.appCardMore.setVisibility(View.GONE);
        } else {
            holder.binding.appCardMore.setVisibility(View.VISIBLE);
        }
        holder.binding.btnAppCardStartSmall.setClickable(false);
        if (!scroll) {
            holder.binding.layoutScore.setAlpha(1.0f);
            holder.binding.layoutAppUseTime.setAlpha(1.0f);
            holder.binding.layoutOther.setAlpha(1.0f);
            holder.binding.tvCommunity.setAlpha(1.0f);
            holder.binding.communityContainer.setAlpha(1.0f);
            if (!app.isH5Game()) {
                holder.binding.appCardMore.setAlpha(1.0f);
            } else {
                holder.binding.appCardMore.setAlpha(0.0f);
            }
            holder.binding.btnAppCardStartSmall.setAlpha(0.0f);
            holder.binding.headerBg.setAlpha(1.0f);
        }
        // Runs last, so the score block and header background end in the state decided by collect
        // and grade status.
        updateCollectState(holder, app);
    }

    /**
     * Cancels this position's pending report first, so a card collapsed within 1000 ms of
     * expanding sends no exposure event.
     */
    public void hideAppCard(@NonNull AppViewHolder holder, int position, boolean scroll) {
        Runnable runnable = pendingRunnables.remove(position);
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (!scroll) {
            ViewGroup.MarginLayoutParams iconParams = (ViewGroup.MarginLayoutParams) holder.binding.imgItemApp.getLayoutParams();
            iconParams.width = iconParams.height = minImgSize;
            iconParams.topMargin = iconTopMinMargin;
            holder.binding.imgItemApp.setLayoutParams(iconParams);
            holder.binding.tvItemAppName.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
        }

        // Posting defers the offset until after the next layout, so getTop and getHeight reflect
        // the new text size.
        holder.binding.tvItemAppName.post(() -> adjustTitleOffset(holder));

        holder.binding.itemHeader.setClickable(false);
        holder.binding.layoutScore.setClickable(false);
        holder.binding.tvCommunity.setClickable(false);
        holder.binding.communityContainer.setClickable(false);

        holder.binding.tvThread.setClickable(false);
        holder.binding.appCardMore.setVisibility(View.GONE);
        holder.binding.btnAppCardStartSmall.setClickable(true);
        holder.binding.tvCommunity.setVisibility(View.GONE);
        // In the collapsed state, a tap on the card background reaches onItemClickAt.
        holder.binding.bg.setClickable(true);
        if (!scroll) {
            holder.binding.layoutScore.setAlpha(0.0f);
            holder.binding.layoutAppUseTime.setAlpha(0.0f);
            holder.binding.layoutOther.setAlpha(0.0f);
            holder.binding.tvCommunity.setAlpha(0.0f);
            holder.binding.communityContainer.setAlpha(0.0f);
            holder.binding.tvCommunity.setAlpha(0.0f);
            holder.binding.appCardMore.setAlpha(0.0f);
            holder.binding.btnAppCardStartSmall.setAlpha(1f);
            holder.binding.headerBg.setAlpha(0.0f);
        }
    }

    /**
     * The count is 0 when CollectionUtils2.isEmpty accepts the list, and the list size otherwise.
     */
    @Override
    public int getItemCount() {
        if (CollectionUtils2.isEmpty(appModels)) {
            return 0;
        }
        return appModels.size();
    }

    /**
     * RecyclerView consults this only when stable ids are enabled on the adapter.
     */
    @Override
    public long getItemId(int position) {
        return appModels.get(position).getObjectID();
    }

    /**
     * The view type follows the model, so a model that switches isH5Game needs a rebind with a new
     * holder type.
     */
    @Override
    public int getItemViewType(int position) {
        return appModels.get(position).isH5Game() ? VIEW_TYPE_H5 : VIEW_TYPE_APP;
    }

    /**
     * Must be paired with unregisterFnaticObserver by the owner; until then, setting changes keep
     * triggering notifyDataSetChanged.
     */
    public void registerFnaticObserver() {
        fnaticObserver.setObserving(true);
    }

    public void unregisterFnaticObserver() {
        fnaticObserver.setObserving(false);
    }

    /**
     * Return the full height of App Card or H5 App Card for highlighted view
     */
    @Override
    public int getHighlightedFullHeightByView(@NonNull View view) {
        // The view must be a direct child of a RecyclerView for the cast to hold. Both holder
        // types resolve by adapter position, and an unrecognised holder falls back to
        // cardMaxHeightNoLike.
        RecyclerView parent = (RecyclerView) view.getParent();
        RecyclerView.ViewHolder vh = parent.findContainingViewHolder(view);
        if (vh instanceof AppViewHolder) {
            return getHighlightedFullHeight2(vh.getAdapterPosition());
        } else if (vh instanceof H5ViewHolder) {
            return getHighlightedFullHeight2(vh.getAdapterPosition());
        } else {
            Logger.warn(TAG, "getHighlightedFullHeight() failed on " + view);
            return cardMaxHeightNoLike;
        }
    }

    @Override
    public int getHighlightedFullHeight2(int adapterPosition) {
        // An out-of-range position, including NO_POSITION (-1) for a detached holder, is logged
        // and falls through to cardMaxHeightNoLike.
        if ((adapterPosition < 0 || adapterPosition >= appModels.size())) {
            Logger.warn(TAG, "getHighlightedFullHeight() failed with invalid adapter position "
                    + adapterPosition + ", item count = " + appModels.size());
        } else {
            AppModel model = appModels.get(adapterPosition);
            // The collect check comes first, so a collected H5 game gets cardMaxHeight. An
            // uncollected non-H5 app gets cardMaxHeightNoLike.
            if (model.getCollectStatus() == 1) {
                return cardMaxHeight;
            } else if (model.isH5Game()) {
                // Currently, the heights are exactly the same
                return cardMaxHeightH5;
            }
        }
        return cardMaxHeightNoLike;
    }

    /**
     * No notify happens here, so the caller must rebind or call the show and hide methods for the
     * change to appear.
     */
    public void setHighlightedPosition(int highlightedPosition) {
        this.highlightedPosition = highlightedPosition;
    }

    public void setCardClickListener(OnCardViewClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, final int position) {
        // The app branch is chosen from the model, while the H5 branch also checks the holder
        // type.
        AppModel model = appModels.get(position);
        if (!model.isH5Game()) {
            AppViewHolder appViewHolder = null;
            if (holder instanceof AppViewHolder) {
                appViewHolder = (AppViewHolder) holder;
            }
            Map<String, String> map = new HashMap<>();
            map.put("card_pos", "" + position);
            map.put("pkg_name", model.getPkgName());
            List<AppThreadModel> threads = model.getAppThreadModels();
            if (threads != null && !threads.isEmpty()) {
                // resource_num is added only when threads exist, so cards without threads are
                // tracked with position and package alone.
                map.put("resource_num", "" + threads.get(0).getTid());
            }
            TrackingUtilsKt.bindTrackParams(appViewHolder.binding.getRoot(), new TrackParamsData(map));
            // Listeners and info are bound before bindAppCard, so the expand or collapse step sets
            // the final sizes, alphas and clickability.
            setAppClickListeners(appViewHolder, model, position);
            bindAppInfo(appViewHolder, model, position);
            bindAppCard(appViewHolder, model, position);
            // Opts this card's root out of the system force-dark recolouring.
            appViewHolder.binding.getRoot().setForceDarkAllowed(false);
        } else if (holder instanceof H5ViewHolder) {
            H5ViewHolder h5ViewHolder = (H5ViewHolder) holder;
            setH5ClickListeners(h5ViewHolder, model, position);
            bindH5Info(h5ViewHolder, model, position);
            bindH5Item(h5ViewHolder, model, position);
            holder.itemView.setForceDarkAllowed(false);
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // VIEW_TYPE_APP uses the app card binding's inflateAttached, and every other type uses
        // H5CardViewBinding. attachToParent is false because RecyclerView adds item views itself.
        return viewType == VIEW_TYPE_APP
                ? new AppViewHolder(LayoutAppCardViewBinding.inflateAttached(inflater, parent, false))
                : new H5ViewHolder(H5CardViewBinding.inflate(inflater, parent, false));
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {

        public LayoutAppCardViewBinding binding;

        public AppViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            // The cast throws ClassCastException if any other binding type is passed.
            this.binding = (LayoutAppCardViewBinding) binding;
        }
    }

    public static class H5ViewHolder extends RecyclerView.ViewHolder {

        public H5CardViewBinding binding;

        public H5ViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            // The cast requires an H5CardViewBinding, matching what onCreateViewHolder creates for
            // H5 cards.
            this.binding = (H5CardViewBinding) binding;
        }
    }

    /**
     * Receives taps on a card's bg or h5Group with the bound position. It may be null, in which
     * case those taps are dropped.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Each callback is invoked only when a listener has been set. Several are further gated on
     * collect status or highlight by the notify methods.
     */
    public interface OnCardViewClickListener {

        void onCardClick(AppModel game, int position);

        void onThreadClick(View v, AppModel app);

        void onInfoClick(View v);

        void onHeaderClick(AppModel game);

        void onCollectClick(AppModel app);

        void onGradeClick(AppModel app);

        void onMoreClick(View v, AppModel app);

        void onAppClick(AppModel app);

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * For package "cocos.games", the icon is hidden. An always-on app shows a lock icon whose
     * variant depends on isFnaticMode. Otherwise, when gaming-space mode is enabled, the mode icon
     * variant is chosen the same way. In all other cases the icon is hidden. A null model skips
     * the first two checks.
     */
    public void updateFnaticModeIcon(@NonNull AppViewHolder holder, AppModel model) {
        if (model != null && "cocos.games".equals(model.getPkgName())) {
            holder.binding.ivGameMode.setVisibility(View.GONE);
            return;
        }
        if (model != null && model.isAlwaysFnatic()) {
            final int resId;
            if (GameModeUtils.isFnaticMode(context)) {
                resId = R.drawable.ic_always_fnatic_witch_lock;
            } else {
                resId = R.drawable.ic_always_fnatic_witch_lock2;
            }
            holder.binding.ivGameMode.setImageResource(resId);
            holder.binding.ivGameMode.setVisibility(View.VISIBLE);
        } else if (GameModeUtils.isGamingSpaceModeEnabled()) {
            final int resId;
            if (GameModeUtils.isFnaticMode(context)) {
                resId = R.drawable.ic_fnatic_icon;
            } else {
                resId = R.drawable.ic_fnatic_icon2;
            }
            holder.binding.ivGameMode.setImageResource(resId);
            holder.binding.ivGameMode.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivGameMode.setVisibility(View.GONE);
        }
    }
}
