/*
 * Shows a switch row that needs its data loaded before the switch can be used, moving through
 * three states: waiting (a load button), loading (a progress bar) and loaded (the switch and its
 * divider). The state lives in mStatus and can be set before or after the row is bound;
 * onBindViewHolder looks up the views and updateView applies the stored state. The load button
 * hands the work to a LoadCallback, and playHighlightAnim can flash the row background.
 */
package com.ixlalor.gamespace.widget.preference;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.preference.DividerSwitchPreference;
import androidx.preference.PreferenceViewHolder;

import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.util.DensityUtil;
import com.ixlalor.gamespace.util.PaletteUtils;
import com.ixlalor.gamespace.util.VibratorUtils;

/*
 * Maintains the content and status of the preference for each load switch view.
 * 
 * Provides a mechanism to show the load statuses: waitting data loading, loading data, data loaded.
 * 
 * Different status shows different widget beside the title and its main summary text.
 */
public class LoadSwitchPreference extends DividerSwitchPreference {

    /**
     * Values of mStatus; updateView maps each one to its setter and ignores any other value.
     */
    public static final int STATUS_WAIT_LOAD = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOADED = 2;
    private Switch mSwitch;
    private TextView mBtnLoad;//click button to load if data not loaded
    private ProgressBar mPBLoad;//load progress bar
    private TextView mTVLoadStatus;//show any loading hint like "loading data ..."
    /**
     * Starts at waiting, so a row bound before any status call shows the load button.
     */
    private int mStatus = STATUS_WAIT_LOAD;
    private LoadCallback mLoadCallback;
    /**
     * Null until the first bind, so playHighlightAnim can tell whether there is a row to animate
     * yet.
     */
    private View mView;
    private View mDivider;
    protected long[] mVibratePattern;
    protected Vibrator mVibrator;
    /**
     * Set by playHighlightAnim and cleared when the animation ends, so a request made before
     * binding, or a rebind mid-animation, starts the flash on the next bind.
     */
    private boolean mPlayHighlightAnim = false;

    public interface LoadCallback {
        void load();
    }

    public LoadSwitchPreference(Context context) {
        super(context);
        init(context);
    }

    public LoadSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only the widget area is replaced with layout_load_switch; the title and summary come from
     * the parent's row layout.
     */
    protected void init(Context context) {
        setWidgetLayoutResource(R.layout.layout_load_switch);
        if (DensityUtil.isVibrationAvailable ()) {
            mVibrator = (Vibrator) context.getSystemService (Context.VIBRATOR_SERVICE);
        }
    }

    public boolean isStatusLoaded() {
        return mStatus == STATUS_LOADED;
    }

    public boolean isStatusLoading() {
        return mStatus == STATUS_LOADING;
    }

    public boolean isStatusWaitLoad() {
        return mStatus == STATUS_WAIT_LOAD;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        mView = holder.itemView;
        if (mPlayHighlightAnim) {
            playHighlightAnim();
        }
        mSwitch = (Switch) mView.findViewById(R.id.switchWidget_load);
        mTVLoadStatus = (TextView) mView.findViewById(R.id.tv_load_status);
        mDivider = mView.findViewById(R.id.switch_divider);
        mBtnLoad = (TextView) mView.findViewById(R.id.btn_load);
        mPBLoad = (ProgressBar) mView.findViewById(R.id.pb_load);
        // Taps call load only while waiting and with a callback set; in the loading or loaded
        // state they do nothing.
        mBtnLoad.setOnClickListener(v -> {
            if (mStatus == STATUS_WAIT_LOAD && mLoadCallback != null) {
                mLoadCallback.load();
            }
        });
        if (mSwitch != null) {
            mSwitch.setContentDescription (getTitle ());
            // Handles the toggle itself: it vibrates if enabled, flips mChecked through
            // setChecked, then asks the change listener. For example, false becomes true, and a
            // listener returning false brings it back to false.
            mSwitch.setOnClickListener (v -> {
                if (VibratorUtils.isVibrateEnabled (getContext ())) {
                    mVibratePattern = VibratorUtils.getVibratePattern (getContext (), mVibrator, 1003);
                    VibratorUtils.vibrate (mVibratePattern, mVibrator);
                }
                // revert the toggle when the change listener rejects it
                setChecked (!mChecked);
                if (!callChangeListener (mChecked)) {
                    setChecked (!mChecked);
                }
            });
            // A recycled switch may still show another row's value, so it is synced to the stored
            // state.
            mSwitch.setChecked(mChecked);
        }
        updateView();
    }
    public void playHighlightAnim() {
        mPlayHighlightAnim = true;
        // Without a bound view only the flag is kept; onBindViewHolder calls back here once mView
        // exists.
        if (mView == null) {
            return;
        }

        int color = getContext().getColor(R.color.oneplus_accent_color);
        String alphaColorString = PaletteUtils.toAlphaColorString(color, "4D");
        int alphaColor = Color.parseColor(alphaColorString);
        // Fades the background from the translucent accent colour to transparent over 1000 ms.
        // With three repeats in reverse mode it plays four passes (out, in, out, in) and ends on
        // the accent colour, which the end listener then clears to transparent.
        ValueAnimator colorAnim = ObjectAnimator.ofInt(mView, "backgroundColor",
                alphaColor, Color.TRANSPARENT);
        colorAnim.setDuration(1000);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatCount(3);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();
        colorAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mPlayHighlightAnim = false;
                mView.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    }

    private void updateView() {
        switch (mStatus) {
            case STATUS_WAIT_LOAD:
                setStatusWaitLoad();
                break;
            case STATUS_LOADING:
                setStatusLoading();
                break;
            case STATUS_LOADED:
                setStatusLoaded();
                break;
        }
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        mLoadCallback = loadCallback;
    }

    /**
     * Each setter stores the status first and returns early when the views are not bound yet; the
     * stored value is shown by updateView on the next bind.
     */
    public void setStatusLoaded() {
        mStatus = STATUS_LOADED;
        if (mTVLoadStatus == null) {
            return;
        }
        mBtnLoad.setVisibility(View.GONE);
        mTVLoadStatus.setVisibility(View.GONE);
        mSwitch.setVisibility(View.VISIBLE);
        mDivider.setVisibility(View.VISIBLE);
        mPBLoad.setVisibility(View.GONE);
    }

    public void setStatusLoading() {
        mStatus = STATUS_LOADING;
        if (mTVLoadStatus == null) {
            return;
        }
        mBtnLoad.setVisibility(View.GONE);
        mTVLoadStatus.setVisibility(View.GONE);
        mSwitch.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
        mPBLoad.setVisibility(View.VISIBLE);
    }

    public void setStatusWaitLoad() {
        mStatus = STATUS_WAIT_LOAD;
        if (mTVLoadStatus == null) {
            return;
        }
        mBtnLoad.setVisibility(View.VISIBLE);
        mTVLoadStatus.setVisibility(View.GONE);
        mSwitch.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
        mPBLoad.setVisibility(View.GONE);
    }

    /**
     * Shows the hint and hides the progress bar without changing mStatus; any later status setter
     * or rebind hides the hint again, because every state sets it to GONE.
     */
    public void updateLoadingText(String text) {
        if (mTVLoadStatus == null) {
            return;
        }
        mTVLoadStatus.setVisibility(View.VISIBLE);
        mTVLoadStatus.setText(text);
        mPBLoad.setVisibility(View.GONE);
    }
}
