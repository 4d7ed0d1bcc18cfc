/*
 * Base layout for an app list item that shows a multi-function download button, keeps it in step
 * with download status and tints it from a custom theme. refreshDownloadStatus records the new
 * status. When the status moves from INSTALLING to INSTALLED it plays a short bounce on the
 * button, then refreshBtnStatus redraws the button through DownloadButtonManager. applyCustomTheme
 * and recoverDefaultTheme set or clear mThemeConfig, which decides whether the button gets custom
 * colours or the default style. Icon gradient listeners are attached only when the instance is a
 * BaseVariousAppItemView.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.cards.widget.drawable.GradientHelper;
import com.nearme.core.R;
import com.nearme.cardlib.model.AppItemInfo;
import com.nearme.cardlib.model.DownloadStatus;
import app.config.AppConfig;
import com.nearme.core.data.bind.callback.ButtonCallback;
import com.nearme.core.data.bind.status.BoundStatusChecker;
import com.nearme.cardlib.download.DownloadButtonManager;
import com.nearme.core.download.theme.custom.CustomStatusConfig;
import com.nearme.cardlib.util.card.ItemUtils;
import com.nearme.card.theme.base.ThemeableView;
import com.nearme.card.util.DrawableUtil;
import log.Logger;
import ui.Scrollable;
import com.nearme.widget.util.ColorUtils;

public abstract class BaseAppItemView extends RelativeLayout implements ThemeableView {

    /**
     * Holds the last status value passed to refreshDownloadStatus, so the next call can detect the
     * install-finished transition.
     */
    private int mCurrentStatus;// 当前按钮状态
    /**
     * Holds the custom button colours; null means the default button style is used.
     */
    private DownloadButtonManager.StatusConfig mThemeConfig = null;
    private Integer mThemeColor = null;
    /**
     * Static, so the corner radius is read from resources once and then shared by every instance.
     */
    private static int mBtnRoundRadius = 0;
    /**
     * Background colour for custom theme configs; zero means it is derived from the theme colour.
     */
    protected int mBtnBgColor = 0x0;

    public String pkgName;
    public ImageView ivIcon;
    public ImageView ivCornerLabel;

    public ButtonCallback callback;

    public DownloadButton btMultiFunc;
    public TextView tvName;

    public BaseAppItemView(Context context) {
        this(context, null);
    }

    public BaseAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public boolean getSmoothDrawProgressEnable() {
        return false;
    }

    public void setSmoothDrawProgressEnable(boolean smoothDrawProgressEnable) {
    }

    /**
     * Only a BaseVariousAppItemView with an icon gets a listener. The listener is stored on the
     * item and also set as a tag on the icon under tag_icon_gradient_callback, so it can be found
     * from the view.
     */
    public void setGetIconColorGradientListener(
            ViewGroup parentView,
            int viewType,
            GradientHelper.ColorGradientListener colorGradientListener) {
        if (!(this instanceof BaseVariousAppItemView)) {
            return;
        }

        ImageView iconView = ((BaseVariousAppItemView) this).ivIcon;
        if (iconView == null) {
            return;
        }

        BaseVariousAppItemView appItemView = (BaseVariousAppItemView) this;
        appItemView.mIconListener = GradientHelper.createListener(parentView, iconView, viewType, colorGradientListener);
        if (appItemView.mIconListener != null) {
            iconView.setTag(R.id.tag_icon_gradient_callback, appItemView.mIconListener);
        }
    }

    /**
     * Called from the constructor, so it runs before the field initializers of any subclass.
     */
    protected void initViews(Context context, AttributeSet attrs) {
        // View初始化
        if (this instanceof BaseVariousAppItemView) {
            BaseVariousAppItemView appItemView = (BaseVariousAppItemView) this;
            appItemView.mIconListener = GradientHelper.createListener(appItemView, ivIcon, appItemView.getViewType(), null);
            if (appItemView.mIconListener != null) {
                ivIcon.setTag(R.id.tag_icon_gradient_callback, appItemView.mIconListener);
            }
        }

        // 防止内部的View被裁剪
        setClipChildren(false);
        setClipToPadding(false);
    }

    protected final int getBtnRadius(Context context) {
        if (mBtnRoundRadius == 0) {
            mBtnRoundRadius = context.getResources().getDimensionPixelSize(R.dimen.list_button_corner_radius);
        }
        return mBtnRoundRadius;
    }

    public final void onMultiFuncButtonClick(ButtonCallback value) {
    }

    public boolean isBoundStatus(BoundStatusChecker checker) {
        // A null checker counts as not bound; otherwise the checker tests this item's data taken
        // from ItemUtils.
        return (checker == null) ? false : checker.matches(ItemUtils.getItemData(this));
    }

    public DownloadButtonManager.StatusConfig getBtnStatusConfig() {
        return mThemeConfig;
    }

    public void setBtnStatusConfig(DownloadButtonManager.StatusConfig config) {
        mThemeConfig = config;
    }

    public void setBtnBgColor(int btnBgColor) {
        mBtnBgColor = btnBgColor;
    }

    @Override
    public void saveDefaultThemeData() {
    }

    @Override
    public void applyCustomTheme(int primaryColor, int primaryColorDark, int textColorForPrimaryBg) {
        setBtnThemeColor(primaryColor);
    }

    @Override
    public void recoverDefaultTheme() {
        setBtnThemeColor(null);
    }

    private void setBtnThemeColor(Integer themeColor) {
        // Null clears both the colour and the config, which returns the button to default styling
        // on the next refresh.
        if (themeColor == null) {
            mThemeColor = null;
            mThemeConfig = null;
        } else {
            // Rebuilds the config only when no colour was set or the new value differs, so
            // reapplying the same colour keeps the existing config.
            boolean refresh = mThemeColor == null
                    || themeColor != mThemeColor
                    && themeColor.intValue() != mThemeColor.intValue();
            if (refresh) {
                mThemeColor = themeColor;
                mThemeConfig = makeCustomConfig(themeColor);
            }
        }
    }

    private DownloadButtonManager.StatusConfig makeCustomConfig(int themeColor) {
        // Builds five-entry text and background colour arrays for CustomStatusConfig. Slots 0, 2
        // and 3 use the theme colour, slot 1 uses red and slot 4 uses white at half alpha.
        int[] textColors = {
            themeColor,
            0xffff0000,
            themeColor,
            themeColor,
            ColorUtils.withAlpha(0xffffffff, 0.5f),
        };
        // mBtnBgColor is read only here, so changing it later affects the button only after a new
        // theme colour rebuilds the config. With no override, the background is the theme colour
        // at 20% alpha.
        int color = mBtnBgColor != 0 ? mBtnBgColor : ColorUtils.withAlpha(themeColor, 0.2f);
        int[] bgColors = {
            color,
            ColorUtils.withAlpha(0xffff0000, 0.2f),
            color,
            color,
            ColorUtils.withAlpha(0xffffffff, 0.2f),
        };
        return new CustomStatusConfig(textColors, bgColors);
    }

    public void alineDrawProgress() {
    }

    public final void refreshDownloadStatus(AppItemInfo downButtonInfo) {
        if (AppConfig.DEBUG) {
            Logger.d("nearme.cards", "BaseAppItemView::downButtonInfo = " + downButtonInfo);
        }

        // The old status is captured before it is overwritten so the INSTALLING to INSTALLED
        // change can be detected; a repeated INSTALLED update does not replay the animation.
        final int oldStatus = mCurrentStatus;
        mCurrentStatus = downButtonInfo.status;

        DownloadStatus status = DownloadStatus.fromValue(mCurrentStatus);
        if (oldStatus != mCurrentStatus
                && DownloadStatus.fromValue(oldStatus) == DownloadStatus.INSTALLING
                && status == DownloadStatus.INSTALLED) {
            tryStartShakeAnimOnInstallOver();
        }
        refreshBtnStatus(downButtonInfo);
    }

    protected void refreshBtnStatus(AppItemInfo downButtonInfo) {
        if (btMultiFunc == null) {
            return;
        }
        
        // With no custom config the manager draws the default style; otherwise mThemeConfig
        // supplies the colours.
        if (mThemeConfig == null) {
            // 之前显示自定义按钮, 直接还原
            DownloadButtonManager.getInstance().updateButton(getContext(), downButtonInfo.status, downButtonInfo.progress,
                    downButtonInfo.extraInfo,
                    btMultiFunc);
        } else {
            DownloadButtonManager.getInstance().updateButton(getContext(), downButtonInfo.status, downButtonInfo.progress,
                    downButtonInfo.extraInfo,
                    btMultiFunc, mThemeConfig);
        }
    }

    /**
     * 尝试根据当前的状态开启安装完成动画
     */
    protected void tryStartShakeAnimOnInstallOver() {
        // Walks up at most 30 ancestors and stops at the first ListView. The bounce plays only if
        // the ancestor where the walk stopped is Scrollable and is not scrolling.
        ViewParent viewParent = getParent();
        int depth = 0;
        //限制父节点向上遍历的深度
        while (viewParent != null && !(viewParent instanceof ListView)
                && depth < 30) {
            viewParent = viewParent.getParent();
            depth++;
        }
        if (viewParent instanceof Scrollable) {
            Scrollable scrollView = (Scrollable) viewParent;
            if (!scrollView.getScrolling()) {
                startDownloadTipOpenAnimation();
            }
        }
    }

    private boolean checkCanStartDownload(DownloadStatus get) {
        if (get == DownloadStatus.UNINITIALIZED || get == DownloadStatus.UPDATE) {
            return true;
        }
        return false;
    }

    private void startDownloadTipOpenAnimation() {
        if (null == btMultiFunc) {
            return;
        }
        // Moves the button up by 10 dp over 300 ms with deceleration. One reverse repeat then
        // brings it back, so the bounce lasts 600 ms in total.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, -DrawableUtil.dip2px(getContext(), 10));
        translateAnimation.setDuration(300);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setRepeatCount(1);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        btMultiFunc.startAnimation(translateAnimation);
    }
}
