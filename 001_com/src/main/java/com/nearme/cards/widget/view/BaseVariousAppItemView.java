/*
 * Binds download state, theme colors and layout tweaks onto an app item row that horizontal and
 * vertical subclasses share. initViews looks up the child views by resource id and keeps a typed
 * alias of the button when it is a DownloadButtonProgress, then runs the parent's setup. The size
 * text given to setInitAppSizeDesc is kept so that setBtnStatus can show it again when a download
 * returns to the uninitialized state. saveDefaultThemeData captures text colors so that
 * recoverDefaultTheme can restore them after applyCustomTheme overrides them.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MarginLayoutParamsCompat;

import com.heytap.cdo.card.domain.dto.ResourceSpecDto;
import com.nearme.card.AppResources;
import app.config.AppConfig;
import com.nearme.cardlib.model.AppItemInfo;
import com.nearme.cardlib.model.DownloadStatus;
import com.nearme.card.util.DrawableUtil;
import com.nearme.common.util.StringResourceUtil;
import com.nearme.imageloader.listener.ImageGradientListener;
import com.nearme.network.util.LogUtility;
import com.nearme.widget.util.ColorUtils;

/**
 * 不同类型的app 条目，包含 横向和 竖向
 */

public abstract class BaseVariousAppItemView extends BaseAppItemView {

    public ImageGradientListener mIconListener;

    public TextView tvInstallNum;

    public TextView tvRankNum;

    /**
     * In this class it is read only by the debug log in refreshBtnStatus.
     */
    protected int type;

    /**
     * Remembered by setInitAppSizeDesc and shown again by setBtnStatus for UNINITIALIZED. It stays
     * null until a non-empty value is given.
     */
    private String mSizeDesc;

    /**
     * Refers to the same object as btMultiFunc when that is a DownloadButtonProgress, otherwise
     * null. It is left untouched when no button is found.
     */
    private DownloadButtonProgress btMultiFuncAlias;

    /**
     * Captured by saveDefaultThemeData. While it is null, recoverDefaultTheme leaves the install
     * count color alone.
     */
    private ColorStateList tvInstallNumTextColor;

    // 序号
    public TextView tvSerialNumber;

    public TextView tvSize;

    public ImageView ivSelector;

    public CheckBox cbAppItemSelect;

    private ColorStateList tvNameTextColor;

    public BaseVariousAppItemView(Context context) {
        super(context);
    }

    public BaseVariousAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        ivIcon = findViewById(AppResources.IdRes.iv_icon);
        ivCornerLabel = findViewById(AppResources.IdRes.iv_corner_label);
        tvName = findViewById(AppResources.IdRes.tv_name);
        initMaxTextLevel(context, tvName);
        tvInstallNum = findViewById(AppResources.IdRes.tv_install_num);
        btMultiFunc = findViewById(AppResources.IdRes.bt_multifunc);
        if (null != btMultiFunc) {
            btMultiFunc.setNeedAdjustTextSize(true);
            if (btMultiFunc instanceof DownloadButtonProgress) {
                btMultiFuncAlias = (DownloadButtonProgress) btMultiFunc;
            } else {
                btMultiFuncAlias = null;
            }
        }
        // Runs after the lookups above, so the fields assigned here are already set while the
        // parent's setup runs.
        super.initViews(context, attrs);

        setGravity(Gravity.CENTER_HORIZONTAL);

        // Lets children draw outside this view's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Passes level 2 to ColorUtils.setMaxTextLevel for the given view. A null view is ignored.
     */
    public void initMaxTextLevel(Context context, TextView textView) {
        if (null != textView) {
            ColorUtils.setMaxTextLevel(context, textView, 2);
        }
    }

    /**
     * Maps the item's download status to a label and writes it into tvSize. An empty label leaves
     * the current text unchanged. For example, FAILED with failCode -10003 shows the without_space
     * string, while any fail code not listed falls back to the pause string.
     */
    protected void setBtnStatus(AppItemInfo itemDto) {
        int status = itemDto.status;
        String desc = "";
        switch (DownloadStatus.fromValue(status)) {
            case UNINITIALIZED:
                // This is null if setInitAppSizeDesc never received text. The empty check at the
                // end then keeps tvSize as it is.
                desc = mSizeDesc;
                // 数据重置
                ResourceSpecDto item = (ResourceSpecDto) getTag(AppResources.IdRes.tag_spec_resource_dto);
                if (item.getResource() != null) {
                    if (item.getResource().getExt() != null) {
                        if ("one_key_install_tag".equals(item.getResource().getExt().get("one_key_install_tag"))) {
                            // Clearing both the ext tag and the checked state means the reset only
                            // fires again after a new marking. The selector returns to the
                            // unselected image and the row is enabled.
                            item.getResource().getExt().put("one_key_install_tag", "");
                            item.setIsChecked("");
                            ivSelector.setImageResource(AppResources.DrawableRes.install_requried_item_unselected);
                            ivSelector.setVisibility(View.VISIBLE);
                            setEnabled(true);
                        }
                    }
                }
                break;
            case PREPARE:
                desc = StringResourceUtil.getString(getContext(), AppResources.StringRes.download_waiting);
                break;
            case STARTED:
                desc = StringResourceUtil.getString(getContext(), AppResources.StringRes.content_description_downloading);
                break;
            case FAILED:
                int tempFailCode = itemDto.failCode;
                if (tempFailCode == -10002) {
                    desc = StringResourceUtil.getString(getContext(), AppResources.StringRes.waiting_for_network);
                } else if (tempFailCode == -10003) {
                    desc = StringResourceUtil.getString(getContext(), AppResources.StringRes.without_space);
                } else if (tempFailCode == -10004) {
                    desc = StringResourceUtil.getString(getContext(), AppResources.StringRes.waiting_for_wifi);
                } else {
                    desc = StringResourceUtil.getString(getContext(), AppResources.StringRes.download_status_pause);
                }
                break;
            case PAUSED:
                desc = StringResourceUtil.getString(getContext(), AppResources.StringRes.download_status_pause);
                break;
            case RESERVED:
                desc = StringResourceUtil.getString(getContext(), AppResources.StringRes.download_status_reserved);
                break;
            // A finished download and an install in progress share the installing label.
            case FINISHED:
            case INSTALLING:
                desc = StringResourceUtil.getString(getContext(), AppResources.StringRes.installing);
                break;
            case INSTALLED:
            case OPENED:
                desc = StringResourceUtil.getString(getContext(), AppResources.StringRes.status_installed);
                break;
        }
        if(!TextUtils.isEmpty(desc)){
            tvSize.setText(desc);
        }
    }

    @Override
    public void saveDefaultThemeData() {
        super.saveDefaultThemeData();
        if (null != tvName) {
            tvNameTextColor = tvName.getTextColors();
        }
        if (null != tvInstallNum) {
            tvInstallNumTextColor = tvInstallNum.getTextColors();
        }
    }

    @Override
    public void applyCustomTheme(int iconBorderColor, int textMainColor, int textSubColor) {
        super.applyCustomTheme(iconBorderColor, textMainColor, textSubColor);
        if (null != tvName) {
            tvName.setTextColor(textMainColor);
        }
        if (null != tvInstallNum) {
            tvInstallNum.setTextColor(textSubColor);
        }

        if (null != btMultiFunc) {
            btMultiFunc.setProgressTextColor(Color.BLACK);
            btMultiFunc.setProgressBgColor(iconBorderColor);
        }
    }

    public abstract int getViewType();

    public abstract boolean isHorizontalType();

    public abstract boolean isOverseaStyle();

    @Override
    public void recoverDefaultTheme() {
        super.recoverDefaultTheme();
        ColorStateList stateList = tvNameTextColor;
        if (stateList != null && tvName != null) {
            tvName.setTextColor(stateList);
        }
        ColorStateList textColors = tvInstallNumTextColor;
        if (textColors != null && tvInstallNum != null) {
            tvInstallNum.setTextColor(textColors);
        }

        if (null != btMultiFunc) {
            btMultiFunc.setButtonBgColor(getResources().getColor(AppResources.ColorRes.main_theme_color_light));
            btMultiFunc.setProgressTextColor(-394759);
            int progressBg = getResources().getColor(AppResources.ColorRes.card_green_text);
            btMultiFunc.setProgressBgColor(progressBg);
        }
    }

    @Override
    public void refreshBtnStatus(AppItemInfo itemDto) {
        if (AppConfig.DEBUG) {
            LogUtility.debug("nearme.cards", getClass().getSimpleName() + "::refreshBtnStatus  type = " + type);
        }
        super.refreshBtnStatus(itemDto);
    }

    /**
     * Makes tvSize and the install divider visible along with the text. Empty text changes
     * nothing, and neither view is hidden here.
     */
    public void setAppSizeDesc(String sizeDesc) {
        if (!TextUtils.isEmpty(sizeDesc)) {
            if (null != tvSize) {
                tvSize.setVisibility(View.VISIBLE);
                tvSize.setText(sizeDesc);
            }
            View divider = findViewById(AppResources.IdRes.install_divider);
            if (null != divider) {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the text for later UNINITIALIZED resets and shows it without changing visibility.
     * Empty text is ignored, so an earlier stored value is kept.
     */
    public void setInitAppSizeDesc(String sizeDesc) {
        if (!TextUtils.isEmpty(sizeDesc)) {
            mSizeDesc = sizeDesc;
            if (null != tvSize) {
                tvSize.setText(mSizeDesc);
            }
        }
    }

    /**
     * Null when the button found in initViews is not a DownloadButtonProgress.
     */
    public DownloadButtonProgress getBtMultiFuncAlias() {
        return this.btMultiFuncAlias;
    }

    public void updateCheckBoxStatus(boolean isSelect) {
        if (cbAppItemSelect != null) {
            cbAppItemSelect.setChecked(isSelect);
        }
    }

    /**
     * Shows or hides the rank number and moves the icon's horizontal margins to match. Nothing
     * happens unless both tvSerialNumber and ivIcon exist. Empty text hides the number and gives
     * the icon 4dp on the start side and 7dp on the end side. Otherwise the icon gets a start
     * margin of 0 and 10 raw pixels on the end side, and the number is shown in bold.
     */
    public void setSerialNumber(String serialNumberStr) {
        if (tvSerialNumber == null || ivIcon == null) {
            return;
        }

        if (TextUtils.isEmpty(serialNumberStr)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = null;
            tvSerialNumber.setVisibility(View.GONE);
            marginLayoutParams = (ViewGroup.MarginLayoutParams) ivIcon.getLayoutParams();
            // In right-to-left layouts the left and right values swap, and the start margin is set
            // to the start-side value. Trace: right 4, start 4, end left 7.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1  && ColorUtils.isRtl(getContext())){
                marginLayoutParams.leftMargin = DrawableUtil.dip2px(getContext(),7.0F);
                marginLayoutParams.rightMargin = DrawableUtil.dip2px(getContext(),4.0F);
                MarginLayoutParamsCompat.setMarginStart(marginLayoutParams, marginLayoutParams.rightMargin);
            } else {
                marginLayoutParams.leftMargin = DrawableUtil.dip2px(getContext(),4.0F);
                marginLayoutParams.rightMargin = DrawableUtil.dip2px(getContext(),7.0F);
                MarginLayoutParamsCompat.setMarginStart(marginLayoutParams, marginLayoutParams.leftMargin);
            }
            ivIcon.setLayoutParams(marginLayoutParams);
        } else {
            ViewGroup.MarginLayoutParams marginLayoutParams = null;
            marginLayoutParams = (ViewGroup.MarginLayoutParams) ivIcon.getLayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ColorUtils.isRtl(getContext())){
                marginLayoutParams.leftMargin = 10;
                marginLayoutParams.rightMargin = 0;
                MarginLayoutParamsCompat.setMarginStart(marginLayoutParams, marginLayoutParams.rightMargin);
            } else {
                marginLayoutParams.leftMargin = 0;
                marginLayoutParams.rightMargin = 10;
                MarginLayoutParamsCompat.setMarginStart(marginLayoutParams, marginLayoutParams.leftMargin);
            }
            ivIcon.setLayoutParams(marginLayoutParams);
            ColorUtils.setTextBold(tvSerialNumber.getPaint(), true);
            tvSerialNumber.setText(serialNumberStr);
            tvSerialNumber.setVisibility(View.VISIBLE);
        }
    }

}
