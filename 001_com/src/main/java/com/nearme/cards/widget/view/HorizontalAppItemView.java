/*
 * A horizontal app list row that inflates its layout in initViews, keeps references to its child
 * views, and switches their visibility and colours as download status and theme change.
 * refreshBtnStatus asks DownloadButtonManager for the item's download state, then either hides the
 * size and description rows and shows the downloading background, or restores those rows and may
 * rewrite the size text. initDownloadProgress switches the row, once, to a progress-style download
 * button, and mHorizontalProgressEnable then routes both refresh and theme calls down a separate
 * path. saveDefaultThemeData records text colours that recoverDefaultTheme later restores after
 * applyCustomTheme has changed them. setSerialNumber and hideSerialNumber show or hide a rank
 * number and change the divider and icon-area spacing to match.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.cardlib.AppResources;
import app.config.AppConfig;
import com.nearme.cardlib.download.DownloadButtonManager;
import com.nearme.widget.util.FileSizeUtil;
import com.nearme.cardlib.model.AppItemInfo;
import com.nearme.common.util.AppUtil;
import com.nearme.network.util.LogUtility;
import com.nearme.widget.util.ColorUtils;

/**
 * 横版的app展示view
 */
public class HorizontalAppItemView extends BaseAppItemView {

    public int bgStyle;

    /**
     * 应用名旁的标签
     */
    public CustomTagView ivLabel;

    /**
     * app 评星
     */
    public RatingBar vRating;

    /**
     * app 大小
     */
    public TextView tvSize;

    /**
     * Only the showing branch of showOrHideSizeArea checks this flag, so it never stops the size
     * row from being hidden during a download.
     */
    public boolean showSize = true;

    /**
     * Starts false, so showOrHideSizeArea never makes the description row visible until outside
     * code sets this.
     */
    public boolean showDesc;

    /**
     * app最底下一行的信息文字
     */
    public TextView tvDesc;

    public ImageView iv_flag_s;

    public LinearLayout ll_desc;

    /**
     * 硬广这里是个占位符
     */
    public View specialFitDesc;

    /**
     * 硬广的文字
     */
    public TextView tvSpecialFitDesc;

    /**
     * Hidden while a download is running and shown again once refreshBtnStatus finds no download
     * in progress.
     */
    public LinearLayout llSizeArea;
    /**
     * 是否已切换为带进度的下载按钮
     */
    private boolean mHorizontalProgressEnable;

    /**
     * 编号
     */
    private TextView tvSerialNumber;

    /**
     * The icon container; its padding and start margin are rewritten by the serial-number methods.
     */
    protected RelativeLayout rlIcon;
    /**
     * 应用名与标签
     */
    private TextViewWithLabel tvNameWithLabel;

    /**
     * 下载进度展示
     */
    private DownloadProgressHelper mDownloadProgressList;

    /**
     * Visible only while downloading and only if isShowDownloadBg allows it.
     */
    private GradientAnimBgView mDownloadingBg;

    private boolean isShowDownloadBg;

    private ImageView mDivider;

    private boolean mAttachedToWindow;

    /**
     * When true, a refresh outside the downloading state overwrites tvSize with the formatted
     * appInfo.size.
     */
    private boolean needRefreshSize;

    /**
     * These stay null until saveDefaultThemeData runs, and recoverDefaultTheme skips any colour
     * that is still null.
     */
    private ColorStateList tvNameTextColor;
    private ColorStateList tvSizeTextColor;
    private ColorStateList tvDescTextColor;

    /**
     * When true, refreshes in progress mode skip binding the button to DownloadButtonManager.
     */
    private boolean mHasDynamicConfig;

    /**
     * The same object as btMultiFunc after initDownloadProgress finds the progress button, but
     * typed for progress-colour setters; it is null before that.
     */
    private DownloadButtonProgress btMultiFuncAlias;

    public HorizontalAppItemView(Context context) {
        super(context);
    }

    public HorizontalAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected int getLayoutResource() {
        return AppResources.LayoutRes.layout_horizontal_app_item;
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        // Every findViewById below depends on this inflate having added the layout first.
        inflate(context, getLayoutResource(), this);
        isShowDownloadBg = true;
        mHorizontalProgressEnable = false;
        // 应用名字与应用标签
        tvNameWithLabel = (TextViewWithLabel) findViewById(AppResources.IdRes.name_label);
        // The name TextView and label come from the composite name view, not from separate ids.
        tvName = tvNameWithLabel.getNameTextView();
        ivLabel = tvNameWithLabel.getLabelView();
        // 应用评星
        vRating = (RatingBar) findViewById(AppResources.IdRes.v_rating);
        // 应用大小
        tvSize = (TextView) findViewById(AppResources.IdRes.tv_size);
        // 编号
        tvSerialNumber = (TextView) findViewById(AppResources.IdRes.tv_serial_number);
        //硬广相关展示内容
        specialFitDesc = findViewById(AppResources.IdRes.special_fit_desc);
        //硬广描述
        tvSpecialFitDesc = (TextView) findViewById(AppResources.IdRes.tv_manual_fit_desc);
        // 硬广标
        iv_flag_s = (ImageView) findViewById(AppResources.IdRes.iv_flag_s);
        //desc
        ll_desc = (LinearLayout) findViewById(AppResources.IdRes.ll_desc);
        //三角标
        ivCornerLabel = (ImageView) findViewById(AppResources.IdRes.iv_corner_label);
        llSizeArea = (LinearLayout) findViewById(AppResources.IdRes.ll_size_area);
        // 分割线
        mDivider = (ImageView) findViewById(AppResources.IdRes.divider);
        rlIcon = (RelativeLayout) findViewById(AppResources.IdRes.layout_icon);
        //图标
        ivIcon = (ImageView) findViewById(AppResources.IdRes.iv_icon);
        // 应用介绍
        tvDesc = (TextView) findViewById(AppResources.IdRes.tv_desc);
        // This is the plain button; initDownloadProgress may later hide it and point btMultiFunc
        // at the progress button.
        btMultiFunc = (DownloadButton) findViewById(AppResources.IdRes.bt_multifunc);
        mDownloadingBg = (GradientAnimBgView) findViewById(AppResources.IdRes.downloading_bg);
        if (btMultiFunc != null) {
            btMultiFunc.setNeedAdjustTextSize(true);
        }
        // Progress drawing, smoothing and theme calls are all passed to this helper, so it must be
        // set up before any refresh or theme call.
        mDownloadProgressList = new DownloadProgressHelper();
        mDownloadProgressList.init(this, AppResources.IdRes.v_progress);
        ColorUtils.applyFont(context, tvSerialNumber, 4);
        // Lets children draw outside their own bounds and this view's padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttachedToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttachedToWindow = false;
    }

    /**
     * The visibility checks skip redundant setVisibility calls, and hiding ignores showSize and
     * showDesc.
     */
    public void showOrHideSizeArea(boolean isShow) {
        if (isShow) {
            if (llSizeArea != null && showSize && llSizeArea.getVisibility() != View.VISIBLE) {
                llSizeArea.setVisibility(View.VISIBLE);
            }
            if (ll_desc != null && showDesc && ll_desc.getVisibility() != View.VISIBLE) {
                ll_desc.setVisibility(View.VISIBLE);
            }
        } else {
            if (llSizeArea != null && llSizeArea.getVisibility() != View.GONE) {
                llSizeArea.setVisibility(View.GONE);
            }
            if (ll_desc != null && ll_desc.getVisibility() != View.GONE) {
                ll_desc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turning the background off hides it at once, but turning it on only takes effect at the next
     * refreshBtnStatus during a download.
     */
    public void setShowDownloadBg(boolean isShowDownloadBg) {
        if (mDownloadingBg != null && !isShowDownloadBg && mDownloadingBg.getVisibility() != View.GONE) {
            mDownloadingBg.setVisibility(View.GONE);
        }
        this.isShowDownloadBg = isShowDownloadBg;
    }

    @Override
    public void refreshBtnStatus(AppItemInfo appInfo) {
        super.refreshBtnStatus(appInfo);
        if (AppConfig.DEBUG) {
            LogUtility.debug("nearme.cards", "HorizontalAppItemView::refreshBtnStatus downButtonInfo = " + appInfo);
        }
        // In progress mode the button shows the state itself, so the method returns early and the
        // size-row and background logic below is skipped.
        if (mHorizontalProgressEnable) {
            if (!mHasDynamicConfig) {
                DownloadButtonManager.getInstance().bindDownloadButton(getContext(), appInfo.packageName, appInfo.appId, appInfo.resourceType, btMultiFunc, DownloadButtonManager.DEFAULT_MODE);
            }
            return;
        }

        // The returned flag tells whether the item is downloading, and the progress list helper is
        // updated as part of the same call.
        boolean needDownloading = DownloadButtonManager.getInstance().handleDownloadStatus(getContext(), appInfo.status, appInfo.packageName, appInfo.appId,
                appInfo.statusText, appInfo.textColor, appInfo.bgColor, mDownloadProgressList, appInfo.progress, appInfo.progressState);

        if (needDownloading) {
            showOrHideSizeArea(false);
            if (mDownloadingBg != null) {
                if (isShowDownloadBg) {
                    mDownloadingBg.setVisibility(View.VISIBLE);
                } else {
                    mDownloadingBg.setVisibility(View.GONE);
                }
            }
        } else {
            showOrHideSizeArea(true);
            if (mDownloadingBg != null) {
                mDownloadingBg.setVisibility(View.GONE);
            }
            // Only a positive size is written; for example, size 0 leaves whatever text tvSize
            // already held.
            if (needRefreshSize) {
                if (appInfo.size > 0) {
                    String formatSize = FileSizeUtil.formatFileSize(appInfo.size);
                    if (AppConfig.DEBUG) {
                        LogUtility.debug("nearme.cards", "HorizontalAppItemView::refreshBtnStatus size = " + formatSize);
                    }
                    tvSize.setText(formatSize);
                }
            }
        }
    }

    /**
     * 对齐下载进度的绘制
     */
    @Override
    public void alineDrawProgress() {
        mDownloadProgressList.alignDrawProgress();
    }

    @Override
    public void setSmoothDrawProgressEnable(boolean enable) {
        mDownloadProgressList.setSmoothDrawProgressEnable(enable);
    }

    /**
     * 获得是否支持进度条更新平滑
     */
    @Override
    public boolean getSmoothDrawProgressEnable() {
        return mDownloadProgressList.getSmoothDrawProgressEnable();
    }

    @Override
    public void applyCustomTheme(int progressColor, int textColor, int descTextColor) {
        super.applyCustomTheme(progressColor, textColor, descTextColor);
        // btMultiFuncAlias and btMultiFunc are the same object here, so the progress text turns
        // black and the progress background takes progressColor.
        if (mHorizontalProgressEnable) {
            if (btMultiFuncAlias != null) {
                btMultiFuncAlias.setProgressTextColor(Color.BLACK);
                if (btMultiFunc != null)
                    btMultiFunc.setProgressBgColor(progressColor);
            }
            // Both branches use a transparent background that turns white at 20% alpha when
            // pressed.
            setBackgroundDrawable(ColorUtils.createPressedDrawable(new ColorDrawable(Color.TRANSPARENT),
                    new ColorDrawable(ColorUtils.adjustAlpha(Color.WHITE, 0.20f))));
            mDownloadProgressList.applyCustomTheme(progressColor, textColor, descTextColor);
        } else {

            setBackgroundDrawable(ColorUtils.createPressedDrawable(new ColorDrawable(Color.TRANSPARENT),
                    new ColorDrawable(ColorUtils.adjustAlpha(Color.WHITE, 0.20f))));

            mDownloadProgressList.applyCustomTheme(progressColor, textColor, descTextColor);
            LogUtility.info(getClass().getSimpleName(), "mBtnBgColor =" + mBtnBgColor);
        }
        // Text colours are applied in both modes after the mode-specific button colours.
        tvName.setTextColor(textColor);
        tvSize.setTextColor(descTextColor);
        tvDesc.setTextColor(descTextColor);
    }


    @Override
    public void saveDefaultThemeData() {
        super.saveDefaultThemeData();
        // This must run before recoverDefaultTheme, or the text colours below cannot be restored.
        mDownloadProgressList.saveDefaultThemeData();
        tvNameTextColor = tvName.getTextColors();
        tvSizeTextColor = tvSize.getTextColors();
        tvDescTextColor = tvDesc.getTextColors();
    }


    @Override
    public void recoverDefaultTheme() {
        super.recoverDefaultTheme();
        mDownloadProgressList.recoverDefaultTheme();
        // The progress button gets back its button background, an off-white progress text colour
        // and the card_green_text progress background; the plain button only gets its button
        // background.
        if (mHorizontalProgressEnable) {

            if (btMultiFuncAlias != null) {
                btMultiFuncAlias.setButtonBgColor(getResources().getColor(AppResources.ColorRes.main_theme_color_light));
                btMultiFuncAlias.setProgressTextColor(0xFFF9F9F9);
                int progressBgColor = getResources().getColor(AppResources.ColorRes.card_green_text);
                btMultiFuncAlias.setProgressBgColor(progressBgColor);
            }

        } else {
            if (btMultiFunc != null) {
                btMultiFunc.setButtonBgColor(getResources().getColor(AppResources.ColorRes.main_theme_color_light));
            }
        }

        if (tvNameTextColor != null) {
            tvName.setTextColor(tvNameTextColor);
        }
        if (tvSizeTextColor != null) {
            tvSize.setTextColor(tvSizeTextColor);
        }
        if (tvDescTextColor != null) {
            tvDesc.setTextColor(tvDescTextColor);
        }
    }

    /**
     * Only the first call swaps the buttons, while later calls just update mHasDynamicConfig. If
     * bt_multifunc_progress is not found, progress mode is still switched on but both button
     * references end up null.
     */
    public void initDownloadProgress(boolean hasDynamicConfig) {
        mHasDynamicConfig = hasDynamicConfig;
        if (!mHorizontalProgressEnable) {
            mHorizontalProgressEnable = true;
            if (btMultiFunc != null) {
                btMultiFunc.setVisibility(View.GONE);
            }
            btMultiFunc = (DownloadButton) findViewById(AppResources.IdRes.bt_multifunc_progress);
            if (btMultiFunc != null) {
                btMultiFunc.setVisibility(View.VISIBLE);
                if (AppUtil.isOversea()) {
                    // The oversea width comes from a dimension resource, and requestLayout applies
                    // the changed layout params.
                    btMultiFunc.getLayoutParams().width = getContext().getResources()
                            .getDimensionPixelSize(AppResources.DimenRes.list_item_btn_width_oversea);
                    btMultiFunc.requestLayout();
                }
                btMultiFuncAlias = (DownloadButtonProgress) btMultiFunc;
            }
        }
    }

    /**
     * 隐藏编号，并恢复分割线与图标区域的边距
     */
    public void hideSerialNumber() {
        // Puts back the normal divider inset and the icon padding that apply when no rank number
        // is shown.
        int marginRight = getResources().getDimensionPixelOffset(AppResources.DimenRes.card_common_margin_size);
        int marginLeft = getResources().getDimensionPixelOffset(AppResources.DimenRes.divider_app_margin_left_normal);
        mDivider.setPadding(marginLeft, 0, marginRight, 0);
        tvSerialNumber.setVisibility(GONE);
        marginLeft = getResources().getDimensionPixelOffset(AppResources.DimenRes.horizontal_app_item_margin_left);
        int marginRightIcon = getResources().getDimensionPixelOffset(AppResources.DimenRes.list_item_icon_right_margin_extend);
        rlIcon.setPadding(marginLeft, 0, marginRightIcon, 0);
    }

    /**
     * 显示编号，并按排行调整边距与字体样式
     *
     * @param serialNumber 排序编号
     */
    public void setSerialNumber(int serialNumber) {
        int marginLeft;
        int marginRight = getResources().getDimensionPixelOffset(AppResources.DimenRes.card_common_margin_size);
        marginLeft = getResources().getDimensionPixelOffset(AppResources.DimenRes.divider_app_margin_left_rank);
        // setPaddingRelative needs API 17; older versions fall back to absolute left and right
        // padding.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mDivider.setPaddingRelative(marginLeft, 0, marginRight, 0);
        } else {
            mDivider.setPadding(marginLeft, 0, marginRight, 0);
        }
        marginLeft = getResources().getDimensionPixelOffset(AppResources.DimenRes.horizontal_rank_app_item_margin_left);
        ViewGroup.LayoutParams layoutParams = rlIcon.getLayoutParams();
        // The start margin is set only when the parent gives margin-capable layout params;
        // otherwise the icon area keeps its position.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams){
            ViewGroup.MarginLayoutParams outLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            outLayoutParams.setMarginStart(marginLeft);
            rlIcon.setLayoutParams(outLayoutParams);
        }
        if (ColorUtils.isTabletLayout(getContext()) && ivIcon != null) {
            //平板布局下修正图标区域的最小宽度
            ViewGroup.LayoutParams lp = ivIcon.getLayoutParams();
            // Minimum width is icon width plus its margins plus the container padding; for
            // example, 48 + 4 + 4 + 12 + 8 = 76px. Without margin params only the padding is
            // counted.
            int rlWidth = 0;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                rlWidth = ((ViewGroup.MarginLayoutParams) lp).width + ((ViewGroup.MarginLayoutParams) lp).leftMargin
                        + ((ViewGroup.MarginLayoutParams) lp).rightMargin;
            }
            rlWidth += rlIcon.getPaddingLeft() + rlIcon.getPaddingRight();
            if (rlWidth > 0) {
                rlIcon.setMinimumWidth(rlWidth);
            }
        }
        if (tvSerialNumber.getVisibility() != View.VISIBLE) {
            tvSerialNumber.setVisibility(View.VISIBLE);
        }
        try {
            tvSerialNumber.setGravity(Gravity.RIGHT | Gravity.END);
            int value;
            // Ranks 1 to 3 get their own styles and 4 to 99 share one, each with margin_left2 as
            // right padding. Rank 100 and above gets a smaller style, margin_left3 padding and no
            // clipping; for example, 7 uses d48_a5 and 120 uses d42_a5.
            if (serialNumber < 100) {
                if (1 == serialNumber) {
                    tvSerialNumber.setTextAppearance(getContext(), AppResources.StyleRes.font_style_rank_first_h);
                } else if (2 == serialNumber) {
                    tvSerialNumber.setTextAppearance(getContext(), AppResources.StyleRes.font_style_rank_second_h);
                } else if (3 == serialNumber) {
                    tvSerialNumber.setTextAppearance(getContext(), AppResources.StyleRes.font_style_rank_third_h);
                } else {
                    tvSerialNumber.setTextAppearance(getContext(), AppResources.StyleRes.font_style_d48_a5);
                }
                value = getContext().getResources().getDimensionPixelSize(AppResources.DimenRes.horizontal_app_item_margin_left2);
            } else {
                tvSerialNumber.setTextAppearance(getContext(), AppResources.StyleRes.font_style_d42_a5);
                value = getContext().getResources().getDimensionPixelSize(AppResources.DimenRes.horizontal_app_item_margin_left3);
                setClipChildren(false);
                setClipToPadding(false);
            }
            tvSerialNumber.setPadding(tvSerialNumber.getPaddingLeft(), tvSerialNumber.getPaddingTop(), value, tvSerialNumber.getPaddingBottom());
        } catch (Exception e) {
            // not care
        }
        // The font is applied again after setTextAppearance, since a style can replace the
        // typeface. Any exception above is swallowed, so the number text is still set.
        ColorUtils.applyFont(getContext(), tvSerialNumber, 4);
        tvSerialNumber.setText(String.valueOf(serialNumber));
        // Switches the progress helper into its layout for rows that show a serial number.
        mDownloadProgressList.setSerialMode(true);
    }


    public void setDividerGone() {
        if (mDivider != null) {
            mDivider.setVisibility(GONE);
        }
    }


    public void setDividerVisible() {
        if (mDivider != null) {
            mDivider.setVisibility(VISIBLE);
        }
    }

    public void setNeedRefreshSize(boolean needRefreshSize) {
        this.needRefreshSize = needRefreshSize;
    }

    public void setNeedShowSize(boolean showSize) {
        this.showSize = showSize;
    }

    /**
     * 主动设置appName的最大宽度
     */
    public void setAppNameMaxWidth(int dimenId) {
        // Takes a dimension resource id, not pixels, and converts it to a pixel offset.
        int maxNameWidth = getResources().getDimensionPixelOffset(dimenId);
        tvName.setMaxWidth(maxNameWidth);
    }

    /**
     * Null until initDownloadProgress has found the progress button.
     */
    public DownloadButtonProgress getBtMultiFuncAlias() {
        return btMultiFuncAlias;
    }
}
