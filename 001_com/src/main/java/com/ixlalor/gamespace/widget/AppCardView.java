/*
 * A two-slot game carousel card: a large main card shows the current app's icon, name and usage
 * text, and a small left card shows the icon of the app before it. A pager drives it through
 * onScrollItem, which cross-fades both cards and swaps their contents partway through a swipe.
 * onScrollEnd snaps both cards to their resting alphas, and onAppDataChanged redraws them without
 * fading. setAppData and setIsLoop supply the list and the wrap rule that every position lookup
 * reads. A ContentObserver, registered only while the view is made visible, keeps the game-mode
 * icon in step with a system setting.
 */
package com.ixlalor.gamespace.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.entity.AppModel;
import com.ixlalor.gamespace.manager.GameLauncher;
import com.ixlalor.gamespace.util.BatteryHelper;
import com.ixlalor.gamespace.util.DateFormatHelper;
import com.ixlalor.gamespace.util.ListUtils2;
import com.ixlalor.gamespace.util.ThreadUtils;

import vendor.sdk.compat.os.UserHandleWrapper;
import vendor.sdk.compat.provider.SettingsWrapper;

import java.util.ArrayList;
import java.util.List;

public class AppCardView extends RelativeLayout {
    public static final String TAG = "AppCardView";
    //最右边的卡片与最左边的卡片的缩放比率
    private static final float DISPLAY_APP_PERCENT_RATE = 1.25f;
    /**
     * For example, 1.25 is the reciprocal of DISPLAY_APP_PERCENT, so 1 - 0.8 * 1.25 fades the main
     * card to 0 exactly where it swaps apps. 0.75 fades the left icon from 0.6 down to 0.24 at its
     * own 0.48 switch point.
     */
    private static final float LAST_APP_PERCENT_RATE = 0.75f;

    //中间正显示的app的缩放比例
    private static final float DISPLAY_APP_PERCENT = 0.8f;
    //左边最后显示的app的缩放比例
    private static final float LAST_APP_PERCENT = DISPLAY_APP_PERCENT * 0.6f;

    /**
     * These are the resting alphas after onScrollEnd. DISPLAY_APP_ALPHA also sets the downward
     * switch point, 1.0 - 0.8 = 0.2.
     */
    private static final float DISPLAY_APP_ALPHA = 1.0f;
    private static final float LAST_APP_ALPHA = 0.6f;

    private List<AppModel> mAppModels;
    /**
     * These are indices into mAppModels of the apps drawn on each card, -1 until a swipe first
     * passes a switch point. For the left card, -1 also means it shows nothing.
     */
    private int mCurDisplayPosition, mCurLastPosition;
    private boolean mIsLoop;

    private Context mContext;

    private LinearLayout mLastAppLayout;
    private ImageView mLastAppIcon;
    private RelativeLayout mDisplayAppLayout;
    private ImageView mIconView;
    private TextView mTvAppName;
    private TextView mTvAppUseTime;
    private RelativeLayout mMoreLayout;
    private ImageView mIVMore;
    private Button mBtnStartGame;

    /**
     * These are pixel sizes read from dimension resources; init scales only the widths by screen
     * class before applying them.
     */
    private int mDisplayAppViewWidth, mDisplayAppViewHeight;
    private int mLastAppViewWidth, mLastAppViewHeight;

    private ImageView mIvGameMode;
    private View mViewSwitchMode;

    /**
     * This is the app drawn on the main card. The click handlers and updateCurrentGameModeView
     * read it, and it is null until updateDisplayView first runs.
     */
    private AppModel mDisplayAppModel;

    private OnCardViewClickListener mOnCardViewClickListener;

    private FnaticModeObserver mFnaticModeObserver;

    public AppCardView(@NonNull Context context) {
        super(context);
        // Every constructor sets the same starting state before init, because init already calls
        // updateCurrentGameModeView. The observer is only created here; it is registered by
        // setVisibility(VISIBLE), not by construction.
        mFnaticModeObserver = new FnaticModeObserver();
        mAppModels = new ArrayList<>();
        mIsLoop = false;
        mCurDisplayPosition = mCurLastPosition = -1;
        init(context);
    }

    public AppCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mFnaticModeObserver = new FnaticModeObserver();
        mAppModels = new ArrayList<>();
        mIsLoop = false;
        mCurDisplayPosition = mCurLastPosition = -1;
        init(context);
    }

    public AppCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFnaticModeObserver = new FnaticModeObserver();
        mAppModels = new ArrayList<>();
        mIsLoop = false;
        mCurDisplayPosition = mCurLastPosition = -1;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_app_card_view, this);
        mLastAppLayout = findViewById(R.id.item_last_app);
        mLastAppIcon = findViewById(R.id.img_last_item_app);
        mDisplayAppLayout = findViewById(R.id.item_app_container);
        mIconView = findViewById(R.id.img_item_app);
        mTvAppName = findViewById(R.id.tv_item_app_name);
        mTvAppUseTime = findViewById(R.id.tv_item_app_use_time);

        mIvGameMode = findViewById(R.id.iv_game_mode);

        mMoreLayout = findViewById(R.id.app_card_more);
        mIVMore = findViewById(R.id.iv_app_card_more);
        // The listener receives the more icon, not the clicked container, along with the shown
        // app.
        mMoreLayout.setOnClickListener(v -> {
            if (mOnCardViewClickListener != null) {
                mOnCardViewClickListener.onClickMore(mIVMore, mDisplayAppModel);
            }
        });

        mBtnStartGame = findViewById(R.id.btn_app_card_start);
        mBtnStartGame.setOnClickListener(v -> {
            // The launcher call runs off the UI thread whether or not a listener is set. The
            // listener is then told, with a null model if nothing has been shown yet.
            ThreadUtils.runInBackground(() -> GameLauncher.getInstance(mContext).onStartGame());
            if (mOnCardViewClickListener != null) {
                mOnCardViewClickListener.onClickStartGame(mDisplayAppModel);
            }
        });

        mViewSwitchMode = findViewById(R.id.layout_switch_mode);
        mViewSwitchMode.setOnClickListener( v -> {
            if (mOnCardViewClickListener != null && mDisplayAppModel != null) {
                // This runs only when a listener is set and an app is shown. For this package,
                // switching the game mode is ignored.
                final String pkgName = mDisplayAppModel.getPkgName();
                if ("cocos.games".equals(pkgName)) {
                    return;
                }
                mOnCardViewClickListener.onClickSwitchGameMode(mDisplayAppModel);
            }
        });

        mDisplayAppViewWidth = mContext.getResources().getDimensionPixelSize(R.dimen.item_app_card_width);
        mDisplayAppViewHeight = mContext.getResources().getDimensionPixelSize(R.dimen.app_card_view_height);
        mLastAppViewWidth = mContext.getResources().getDimensionPixelSize(R.dimen.last_app_card_view_width);
        mLastAppViewHeight = mContext.getResources().getDimensionPixelSize(R.dimen.last_app_card_view_height);
        // Only the first matching screen class applies, and the int compound assignment truncates:
        // a 301 px width on a medium display becomes 270 px. Heights are never scaled.
        if (BatteryHelper.isSmallDisplay(mContext)) {
            mDisplayAppViewWidth *= 0.8;
            mLastAppViewWidth *= 0.8;
        } else if (BatteryHelper.isMediumDisplay(mContext)){
            mDisplayAppViewWidth *= 0.9;
            mLastAppViewWidth *= 0.9;
        } else if (BatteryHelper.isLargeDisplay(getContext())) {
            mDisplayAppViewWidth *= 1.15;
            mLastAppViewWidth *= 1.15;
        }
        // This cast needs both cards to sit directly in a RelativeLayout in the inflated layout,
        // otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams displayAppLayoutParams = (RelativeLayout.LayoutParams) mDisplayAppLayout.getLayoutParams();
        displayAppLayoutParams.width = mDisplayAppViewWidth;
        displayAppLayoutParams.height = mDisplayAppViewHeight;
        mDisplayAppLayout.setLayoutParams(displayAppLayoutParams);
        RelativeLayout.LayoutParams lastAppLayoutParams = (RelativeLayout.LayoutParams) mLastAppLayout.getLayoutParams();
        lastAppLayoutParams.width = mLastAppViewWidth;
        lastAppLayoutParams.height = mLastAppViewHeight;
        mLastAppLayout.setLayoutParams(lastAppLayoutParams);

        // No app is shown yet, so this picks the icon from the system setting alone.
        updateCurrentGameModeView();
    }

    /**
     * This returns the index shown on the left card, or -1 for none. With five apps, pos 3 gives
     * 2; pos 0 gives 4 when looping and -1 otherwise. A negative pos also returns -1 unless
     * looping.
     */
    private int getLastPosition(int pos) {
        if (pos > 0) {
            return pos - 1;
        } else if (mIsLoop) {
            return mAppModels.size() - 1;
        } else {
            return -1;
        }
    }

    /**
     * Below 0.8 the current app fades out; from 0.8 on, the next app is drawn and fades in over
     * the remaining fifth. For example, progress 0.9 gives alpha (0.9 - 0.8) * 5 = 0.5.
     */
    private void scrollUpDisplayAppItem(int curPos, int nextPos, float progress) {
        if (progress >= DISPLAY_APP_PERCENT) {
            mCurDisplayPosition = nextPos;
            updateDisplayItem(mAppModels.get(nextPos), (progress - DISPLAY_APP_PERCENT) * 5);
        } else {
            // If the card had already swapped to nextPos and the offset falls back under the
            // switch point, the current app is drawn again. The line after it then replaces the
            // alpha with the fade-out value.
            if (nextPos == mCurDisplayPosition) {
                updateDisplayItem(mAppModels.get(curPos), progress);
            }
            setDisplayViewAlpha(1 - progress * DISPLAY_APP_PERCENT_RATE);
        }
    }

    /**
     * This is the mirror of the upward case with its switch point at 0.2. Below it the alpha drops
     * as 1 - p * 5, near 0 at 0.2; above it the raw progress is used as alpha, so 0.6 gives 0.6.
     */
    private void scrollDownDisplayAppItem(int curPos, int nextPos, float progress) {
        if (progress >= DISPLAY_APP_ALPHA - DISPLAY_APP_PERCENT) {
            mCurDisplayPosition = nextPos;
            updateDisplayItem(mAppModels.get(nextPos), progress);
        } else {
            if (nextPos == mCurDisplayPosition) {
                updateDisplayItem(mAppModels.get(curPos), progress);
            }
            setDisplayViewAlpha(1 - progress * 5.0000005f);
        }
    }

    /**
     * This redraws the contents first and then sets the alpha, so callers that fade afterwards
     * must set their alpha after this call.
     */
    private void updateDisplayItem(AppModel appModel, float progress) {
        updateDisplayView(appModel);
        setDisplayViewAlpha(progress);
    }

    private void updateDisplayView(AppModel appModel) {
        mDisplayAppModel = appModel;
        mIconView.setImageBitmap(mDisplayAppModel.getAppIcon());
        mTvAppName.setText(mDisplayAppModel.getAppName(mContext));

        if (mDisplayAppModel != null) {
            final String pkgName = mDisplayAppModel.getPkgName();
            // This package shows its last-used time, and hides the line when that time is zero or
            // unset. Every other app shows its foreground-time string.
            if ("cocos.games".equals(pkgName)) {
                 if (mDisplayAppModel.getLastTimeUsed() <= 0) {
                     mTvAppUseTime.setVisibility(View.GONE);
                 } else {
                     mTvAppUseTime.setVisibility(View.VISIBLE);
                     mTvAppUseTime.setText(DateFormatHelper.formatLastUsedTime(mContext, mDisplayAppModel.getLastTimeUsed()));
                 }
            } else {
                mTvAppUseTime.setVisibility(View.VISIBLE);
                mTvAppUseTime.setText(mDisplayAppModel.getTotalTimeInForegroundStr());
            }
        }

        // The mode icon depends on the shown app, so it is refreshed on every content change.
        updateCurrentGameModeView();
    }

    private void setDisplayViewAlpha(float alpha) {
        mIconView.setAlpha(alpha);
        mTvAppName.setAlpha(alpha);
    }

    /**
     * The offset is scaled to 0..0.6 and switched at 0.48. Moving from 2 to 3 over five apps gives
     * lastPos 2, so the app leaving the main card moves to the left slot. Progress 1.0 gives icon
     * alpha (0.6 - 0.48) * 5 = 0.6.
     */
    private void scrollUpLastAppItem(int curPos, int nextPos, float progress) {
        progress = progress * LAST_APP_ALPHA;
        final int lastPos = getLastPosition(nextPos);
        if (progress >= LAST_APP_PERCENT) {
            mCurLastPosition = lastPos;
            progress = (progress - LAST_APP_PERCENT) * 5;
            if (lastPos == -1) {
                updateLastAppItem(null, progress);
            } else {
                updateLastAppItem(mAppModels.get(lastPos), progress);
            }
        } else {
            // The left card had already swapped but the offset fell back, so the predecessor of
            // curPos is drawn again: 1 in the 2-to-3 example.
            if (mCurLastPosition == lastPos) {
                int lastPos2 = getLastPosition(curPos);
                if (lastPos2 == -1) {
                    updateLastAppItem(null, progress);
                } else {
                    updateLastAppItem(mAppModels.get(lastPos2), progress);
                }
            }
            setLastAppIconAlpha(LAST_APP_ALPHA - progress * LAST_APP_PERCENT_RATE);
        }
    }

    /**
     * This runs the same steps as the upward case. Moving from 3 to 2 gives lastPos 1, and a
     * fall-back restores 2.
     */
    private void scrollDownLastAppItem(int curPos, int nextPos, float progress) {
        progress = progress * LAST_APP_ALPHA;
        final int lastPos = getLastPosition(nextPos);
        if (progress >= LAST_APP_PERCENT) {
            mCurLastPosition = lastPos;
            progress = (progress - LAST_APP_PERCENT) * 5;
            if (lastPos == -1) {
                updateLastAppItem(null, progress);
            } else {
                updateLastAppItem(mAppModels.get(lastPos), progress);
            }
        } else {
            if (mCurLastPosition == lastPos) {
                int lastPos2 = getLastPosition(curPos);
                if (lastPos2 == -1) {
                    updateLastAppItem(null, progress);
                } else {
                    updateLastAppItem(mAppModels.get(lastPos2), progress);
                }
            }
            setLastAppIconAlpha(LAST_APP_ALPHA - progress * LAST_APP_PERCENT_RATE);
        }

    }

    private void updateLastAppItem(AppModel appModel, float progress) {
        updateLastAppView(appModel);
        setLastAppIconAlpha(progress);
    }

    /**
     * A missing app hides the left card by setting its container alpha to 0 rather than changing
     * its visibility. The container and the icon alphas are set separately.
     */
    private void updateLastAppView(AppModel appModel) {
        if (appModel != null) {
            mLastAppIcon.setImageBitmap(appModel.getAppIcon());
            setLastAppViewAlpha(LAST_APP_ALPHA);
        } else {
            setLastAppViewAlpha(0);
        }
    }

    private void setLastAppViewAlpha(float alpha) {
        mLastAppLayout.setAlpha(alpha);
    }

    private void setLastAppIconAlpha(float alpha) {
        mLastAppIcon.setAlpha(alpha);
    }

    public void onScrollItem(int fromPosition, int toPosition, float positionOffset) {
        // Positions can run past the list size in a looping pager, so both positions are wrapped
        // into range. An empty list makes this modulo throw, since there is no empty check here as
        // in onScrollEnd.
        final int nextPos = toPosition % mAppModels.size();
        final int curPos = fromPosition % mAppModels.size();
        // Direction comes from comparing the raw positions, so a loop wrap keeps its direction.
        if (fromPosition < toPosition) {
            scrollUpDisplayAppItem(curPos, nextPos, positionOffset);
            scrollUpLastAppItem(curPos, nextPos, positionOffset);
        } else {
            scrollDownDisplayAppItem(curPos, nextPos, positionOffset);
            scrollDownLastAppItem(curPos, nextPos, positionOffset);
        }
    }

    /**
     * This settles both cards after a swipe: the main card at full alpha, and the left icon at
     * 0.6. With no predecessor, the container stays at alpha 0.
     */
    public void onScrollEnd(int position) {
        if (ListUtils2.isEmpty(mAppModels)) {
            return;
        }
        final int index = position % mAppModels.size();
        updateDisplayItem(mAppModels.get(index), 1);
        final int lastPos = getLastPosition(index);
        if (lastPos == -1) {
            updateLastAppItem(null, LAST_APP_ALPHA);
        } else {
            updateLastAppItem(mAppModels.get(lastPos), LAST_APP_ALPHA);
        }
    }

    /**
     * 用于通知 AppCardView 数据的改变
     * @param newPosition 最新的位置
     */
    public void onAppDataChanged(int newPosition) {
        // Unlike the scroll methods, this takes an index that is already in range and does not
        // wrap it; an out-of-range index only logs a warning.
        if (ListUtils2.isEmpty(mAppModels)) {
            return;
        }
        if (newPosition < 0 || newPosition >= mAppModels.size()) {
            Log.w(TAG, "onAppDataChanged newPosition:" + newPosition + " is invalid!");
            return;
        }

        Log.d(TAG, "onAppDataChanged newPosition:" + newPosition);
        final int lastPos = getLastPosition(newPosition);
        // A single app is excluded because, with looping, getLastPosition(0) returns 0 and the
        // same app would fill both cards. Only contents and container alpha change here; icon
        // alphas keep their last values.
        if (mAppModels.size() == 1 || lastPos == -1) {
            updateLastAppView(null);
        } else {
            updateLastAppView(mAppModels.get(lastPos));
        }
        updateDisplayView(mAppModels.get(newPosition));
    }

    /**
     * This matters only at position 0, where it decides between wrapping to the last app and
     * showing no left card.
     */
    public void setIsLoop(boolean isLoop) {
        mIsLoop = isLoop;
    }

    /**
     * The list is stored as given, so the caller's later edits are seen here. Call
     * onAppDataChanged to redraw after them.
     */
    public void setAppData(List<AppModel> appModels) {
        mAppModels = appModels;
    }

    public void setOnCardViewClickListener(OnCardViewClickListener onCardViewClickListener) {
        mOnCardViewClickListener = onCardViewClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow");
        // Leaving the window drops the settings observer, whatever the visibility.
        mFnaticModeObserver.register(false);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // The observer follows visibility. Any earlier registration is dropped first, so
            // repeated VISIBLE calls keep a single registration.
            mFnaticModeObserver.register(false);
            mFnaticModeObserver.register(true);
        } else {
            mFnaticModeObserver.register(false);
        }
    }

    public interface OnCardViewClickListener {
        void onClickMore(View view, AppModel appModel);
        void onClickStartGame(AppModel appModel);
        void onClickSwitchGameMode(AppModel appModel);
    }

    /**
     * This watches the single system setting behind the game-mode icon and redraws that icon when
     * it changes.
     */
    private final class FnaticModeObserver extends ContentObserver {

        private final Uri esportModeUri;

        public FnaticModeObserver() {
            super(new Handler());
            esportModeUri = Settings.System.getUriFor("esport_mode_gamingspace_enabled");
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // This ignores notifications for any other URI and hands the view update to the main
            // thread.
            if (esportModeUri.equals(uri)) {
                ThreadUtils.runOnMainThread(() -> updateCurrentGameModeView());
            }
        }

        public void register(boolean register) {
            Log.d(TAG, "FnaticModeObserver register:" + register);
            final ContentResolver contentResolver = getContext().getContentResolver();
            if (register) {
                // Passing false means only this exact URI is watched, not URIs beneath it.
                contentResolver.registerContentObserver(esportModeUri, false, this);
            } else {
                contentResolver.unregisterContentObserver(this);
            }
        }

    }

    /**
     * The icon is chosen in this order: an always-on app gets the lock icon; otherwise the setting
     * value "1" gives the esport icon and anything else the plain game icon. Each choice has two
     * variants chosen by the icon style.
     */
    public void updateCurrentGameModeView() {

        int gameModeResId;

        boolean isAlwaysFnatic = mDisplayAppModel != null && mDisplayAppModel.isAlwaysFnatic();
        if (isAlwaysFnatic) {
            gameModeResId = BatteryHelper.isDefaultIconStyle(mContext) ? R.drawable.ic_always_fnatic_witch_lock : R.drawable.ic_always_fnatic_witch_lock2;
        } else {
            // The setting is read for the current user each time, so no cached state can go stale.
            final String esport_mode_enabled =
                    SettingsWrapper.SystemSettings.getString(getContext().getContentResolver(),
                            "esport_mode_gamingspace_enabled",
                            UserHandleWrapper.CURRENT_USER);
            if ("1".equals(esport_mode_enabled)) {
                gameModeResId = BatteryHelper.isDefaultIconStyle(mContext) ? R.drawable.ic_fnatic_icon : R.drawable.ic_fnatic_icon2;
            } else {
                gameModeResId = BatteryHelper.isDefaultIconStyle(mContext) ? R.drawable.ic_game_icon : R.drawable.ic_game_icon2;
            }
        }

        //检查是否是 cocos 游戏
        if (mDisplayAppModel != null) {
            // This runs after the branches above, so for this package the disabled icon replaces
            // whatever they chose.
            final String pkgName = mDisplayAppModel.getPkgName();
            if ("cocos.games".equals(pkgName)) {
                gameModeResId = BatteryHelper.isDefaultIconStyle(mContext) ? R.drawable.ic_game_disable_icon : R.drawable.ic_game_disable_icon2;
            }
        }

        mIvGameMode.setImageResource(gameModeResId);
    }

}
