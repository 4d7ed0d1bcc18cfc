/*
 * Shows one reservation entry in a list row and keeps its booking button in step with download
 * state. bindData is the entry point: it fills the category, booking count, labels and date from a
 * ResourceBookingDto, then shows or hides a rank number, and calls bindButtonData last.
 * setDLBtnStyle passes download state to DownloadButtonManager along with the progress helper
 * built in initViews. The result of that call decides whether the type/count area stays visible.
 * setSerialNumber and hideSerialNumber move the icon margin and divider padding between a ranked
 * layout and a plain one.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.cdo.card.domain.dto.ResourceBookingDto;
import com.nearme.common.util.AppUtil;
import com.heytap.cdo.common.domain.dto.ResourceDto;
import com.nearme.common.util.ListUtils;
import com.nearme.cardlib.AppResources;
import com.nearme.cardlib.biz.booking.manager.BookingManager;
import com.nearme.cardlib.download.DownloadButtonManager;
import com.nearme.cardlib.model.AppItemInfo;
import com.nearme.card.util.DateUtils;
import com.nearme.widget.util.DisplayUtil;
import com.nearme.cardcore.util.LabelUtils;
import com.nearme.widget.BaseIconImageView;
import com.nearme.widget.util.ColorUtils;

import androidx.core.view.MarginLayoutParamsCompat;

import platform.stat.sdk.api.event.report.callback.StatTracker;

public class HorizontalBookItemView extends BaseBookItemView {

    public LinearLayout bookBtnLayout;
    public TextView appAppointNum;
    public TextView appType;
    public TextView firstDate;
    public CustomTagView customTagView;

    private ImageView divider;
    private TextView serialNumber;

    private View appointTypeLayout;

    /**
     * Set true in onAttachedToWindow and false in onDetachedFromWindow, so it follows whether the
     * view is currently in a window.
     */
    private boolean mAttachedToWindow;
    /**
     * Created in initViews and bound to the progress view, so setDLBtnStyle and the
     * smooth-progress methods need initViews to have run first.
     */
    private DownloadProgressHelper downloadProgressList;

    public HorizontalBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBookItemView(Context context) {
        super(context);
    }

    protected int getLayoutResource() {
        return AppResources.LayoutRes.layout_book_app_item;
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        mContext = context;
        // Inflating into this view makes the findViewById lookups below search the freshly added
        // children.
        RelativeLayout.inflate(context, getLayoutResource(), this);
        appIcon = (BaseIconImageView) findViewById(AppResources.IdRes.app_icon);
        appTitle = (TextView) findViewById(AppResources.IdRes.appoint_title);
        appType = (TextView) findViewById(AppResources.IdRes.appoint_type);
        firstDate = (TextView) findViewById(AppResources.IdRes.appoint_date);
        appAppointNum = (TextView) findViewById(AppResources.IdRes.appoint_people_num);
        bookBtnTxt = (BookColorAnimButton) findViewById(AppResources.IdRes.appoint_btn);
        bookBtnLayout = (LinearLayout) findViewById(AppResources.IdRes.appoint_btn_layout);
        btnDownload = (DownloadButtonNoProgress) findViewById(AppResources.IdRes.bt_multifunc);
        customTagView = findViewById(AppResources.IdRes.appoint_tag);
        appointTypeLayout = findViewById(AppResources.IdRes.appoint_type_layout);

        divider = (ImageView) findViewById(AppResources.IdRes.divider);
        serialNumber = (TextView) findViewById(AppResources.IdRes.serial_number);

        downloadProgressList = new DownloadProgressHelper();
        // The helper is tied to this view and the progress id, and it is the object passed to
        // DownloadButtonManager when download state changes.
        downloadProgressList.init(this, AppResources.IdRes.progress);

        ColorUtils.setMaxTextLevel(context,serialNumber,4);

        DisplayUtil.setBoldText(serialNumber.getPaint(), true);

        // The field is read through a local of type DownloadButton, and it is null-checked in case
        // the layout has no bt_multifunc view.
        DownloadButton btnDownload = this.btnDownload;
        if (btnDownload != null) {
            btnDownload.setNeedAdjustTextSize(true);
        }
        // In the overseas build the title gets two lines, and category and date are hidden;
        // otherwise the title gets one line and both are shown.
        if(AppUtil.isOversea()){
            appTitle.setMaxLines(2);
            appType.setVisibility(GONE);
            firstDate.setVisibility(GONE);
        }else {
            appTitle.setMaxLines(1);
            appType.setVisibility(VISIBLE);
            firstDate.setVisibility(VISIBLE);
        }
    }

    /**
     * Formats the DTO's booking count into the appoint_num string template.
     */
    protected void setAppointNum(ResourceBookingDto resource) {
        String appointNum =
                String.format(getResources().getString(AppResources.StringRes.appoint_num), resource.getBookingCount());
        appAppointNum.setText(appointNum);
    }

    /**
     * Passing 0 as the serial number makes the full overload hide the rank.
     */
    public void bindData(ResourceBookingDto resourceBookingDto, BookingManager statInfo, StatTracker bookingListener) {
        bindData(resourceBookingDto, statInfo, bookingListener, 0);
    }

    /**
     * Nothing is bound when the DTO has no ResourceDto, so the row keeps its previous content; any
     * nonzero serialNumber is shown as a rank.
     */
    public void bindData(ResourceBookingDto resourceBookingDto, BookingManager statInfo, StatTracker bookingListener, int serialNumber) {
        ResourceDto resourceDto = resourceBookingDto.getResource();
        if (resourceDto != null) {
            appType.setText(resourceDto.getCatName());
            setAppointNum(resourceBookingDto);
            setLabel(resourceDto);
            setBookDate(resourceBookingDto);
            if (serialNumber != 0) {
                setSerialNumber(serialNumber);
            }else {
                hideSerialNumber();
            }
            bindButtonData(resourceBookingDto, resourceDto, statInfo, bookingListener);
        }
    }

    private void setLabel(ResourceDto app) {
        // A null resource or an empty label list hides the tag view instead of binding an empty
        // holder.
        if (app == null || ListUtils.isNullOrEmpty(app.getLabels())) {
            customTagView.setVisibility(GONE);
            return;
        }
        customTagView.setVisibility(VISIBLE);
        customTagView.setTagHolder(LabelUtils.createTagHolder(LabelUtils.getTagList(app, false, -1)));
    }

    /**
     * Styles 0 and 3 make the whole button layout clickable, while 1 and 2 do not; any other value
     * leaves clickability as it was.
     */
    @Override
    protected void setBookBtnStyle(int style) {
        super.setBookBtnStyle(style);
        if(style == 0){
            bookBtnLayout.setClickable(true);
        } else if (1 == style) {
            bookBtnLayout.setClickable(false);
        } else if(2 == style){
            bookBtnLayout.setClickable(false);
        } else if (3 == style) {
            bookBtnLayout.setClickable(true);
        }
    }

    @Override
    protected void showOrHideSizeArea(boolean show) {
        // Visibility is changed only when it differs from the target, and each view is
        // null-checked before use.
        if (show){
            if (appointTypeLayout != null && appointTypeLayout.getVisibility() != VISIBLE) {
                appointTypeLayout.setVisibility(VISIBLE);
            }
            if (appAppointNum != null && appAppointNum.getVisibility() != VISIBLE) {
                appAppointNum.setVisibility(VISIBLE);
            }
        }else {
            if (appointTypeLayout != null && appointTypeLayout.getVisibility() != GONE) {
                appointTypeLayout.setVisibility(GONE);
            }
            if (appAppointNum != null && appAppointNum.getVisibility() != GONE) {
                appAppointNum.setVisibility(GONE);
            }
        }
    }

    /**
     * Restores the plain layout: the divider gets the normal left padding and the icon gets the
     * GcM7 margin.
     */
    public void hideSerialNumber() {
        int rightPadding = getResources().getDimensionPixelOffset(AppResources.DimenRes.card_common_margin_size);
        int dividerPadding = getResources().getDimensionPixelOffset(AppResources.DimenRes.divider_app_margin_left_normal);
        int appIconMargin = getResources().getDimensionPixelOffset(AppResources.DimenRes.GcM7);
        divider.setPadding(dividerPadding, 0, rightPadding, 0);
        serialNumber.setVisibility(GONE);

        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) appIcon.getLayoutParams();
        layoutParams.leftMargin = appIconMargin;
        // The start margin is set to the same value as leftMargin, so the margin holds in both
        // left-to-right and right-to-left layouts.
        MarginLayoutParamsCompat.setMarginStart(layoutParams, layoutParams.leftMargin);
    }
    public void setSerialNumber(final int order){
        int rightPadding = getResources().getDimensionPixelOffset(AppResources.DimenRes.card_common_margin_size);
        int dividerPadding = getResources().getDimensionPixelOffset(AppResources.DimenRes.divider_app_margin_left_rank);
        int appIconMargin = getResources().getDimensionPixelOffset(AppResources.DimenRes.horizontal_book_rank_app_item_margin_left);

        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) appIcon.getLayoutParams();
        layoutParams.leftMargin = appIconMargin;
        MarginLayoutParamsCompat.setMarginStart(layoutParams, layoutParams.leftMargin);

        // setPaddingRelative exists only from API 17; older releases fall back to left/right
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            divider.setPaddingRelative(dividerPadding, 0, rightPadding, 0);
        } else {
            divider.setPadding(dividerPadding, 0, rightPadding, 0);
        }

        // 显示serial id
        if (serialNumber.getVisibility() != VISIBLE) {
            serialNumber.setVisibility(VISIBLE);
        }
        int end;
        try {
            // The top three ranks get their own styles, and 4 to 99 get a shared style and colour.
            // For example, order 2 uses rank_second_h with margin_left2, and order 150 uses d42_a5
            // with margin_left3.
            if (order < 100) {
                if (1 == order) {
                    serialNumber.setTextAppearance(getContext(), AppResources.StyleRes.font_style_rank_first_h);
                } else if (2 == order) {
                    serialNumber.setTextAppearance(getContext(), AppResources.StyleRes.font_style_rank_second_h);
                } else if (3 == order) {
                    serialNumber.setTextAppearance(getContext(), AppResources.StyleRes.font_style_rank_third_h);
                } else {
                    serialNumber.setTextAppearance(getContext(), AppResources.StyleRes.font_style_d48_a2);
                    // The colour is set after the text appearance because applying an appearance
                    // can replace the text colour.
                    serialNumber.setTextColor(getResources().getColor(AppResources.ColorRes.card_serial_number_color));
                }
                end = getContext().getResources()
                        .getDimensionPixelSize(AppResources.DimenRes.horizontal_app_item_margin_left2);
            } else {
                end = getContext().getResources()
                        .getDimensionPixelSize(AppResources.DimenRes.horizontal_app_item_margin_left3);
                serialNumber.setTextAppearance(getContext(), AppResources.StyleRes.font_style_d42_a5);
            }
            // Only the end (right) padding changes; the other padding values are kept. If an
            // exception is thrown, the padding is left unchanged and the text is still set below.
            serialNumber.setPadding(serialNumber.getPaddingLeft(), serialNumber.getPaddingTop(), end,
                    serialNumber.getPaddingBottom());
        } catch (Exception e) {
        }
        // Bold is applied again after the style changes above, so the number stays bold whichever
        // branch ran.
        DisplayUtil.setBoldText(serialNumber.getPaint(), true);
        serialNumber.setText(String.valueOf(order));
    }

    protected void setBookDate(ResourceBookingDto app) {
        // A non-empty onlineDate string takes priority; otherwise releaseTime is formatted by
        // DateUtils.
        if (!TextUtils.isEmpty(app.getOnlineDate())){
            firstDate.setText(app.getOnlineDate());
        }else {
            String subscribeTime = DateUtils.formatDate(app.getReleaseTime());
            firstDate.setText(subscribeTime);
        }
    }

    @Override
    protected void setDLBtnStyle(DownloadButton btDownload, AppItemInfo appInfo, ResourceBookingDto resourceBookingDto) {
        super.setDLBtnStyle(btDownload, appInfo, resourceBookingDto);
        // When handleDownloadStatus returns true, the type/count area is hidden; when it returns
        // false, the area is shown.
        if (DownloadButtonManager.getInstance().handleDownloadStatus(getContext(), appInfo.status, appInfo.packageName,
                appInfo.appId, appInfo.statusText, appInfo.textColor, appInfo.bgColor, downloadProgressList,
                appInfo.progress, appInfo.progressState)) {
            showOrHideSizeArea(false);
        } else {
            showOrHideSizeArea(true);
        }
    }

    @Override
    public boolean getSmoothDrawProgressEnable() {
        return downloadProgressList.getSmoothDrawProgressEnable();
    }

    @Override
    public void setSmoothDrawProgressEnable(boolean enable) {
        downloadProgressList.setSmoothDrawProgressEnable(enable);
    }

    /**
     * Forwards to the helper's alignDrawProgress.
     */
    @Override
    public void alineDrawProgress() {
        downloadProgressList.alignDrawProgress();
    }

    public void setDividerGone() {
        if (divider != null) {
            divider.setVisibility(GONE);
        }
    }

    public void setDividerVisible() {
        if (divider != null) {
            divider.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void setOnClickLsn(Boolean isButt, ResourceBookingDto resourceBookingDto, StatTracker listener,
            ResourceDto app, BookingManager localStatInfo,AppItemInfo appInfo) {
        super.setOnClickLsn(isButt, resourceBookingDto, listener, app, localStatInfo,appInfo);

        // The base method runs first, so mBtnListener holds whatever that call left in it; the
        // whole button layout then responds to taps like the button.
        bookBtnLayout.setOnClickListener(mBtnListener);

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

    @Override
    protected void addJoinPeopleNum(ResourceBookingDto resourceBookingDto) {
        // Changes the DTO in place, so the count survives later rebinds of the same object. For
        // example, 41 becomes 42 and is shown with the appoint_num template.
        resourceBookingDto.setBookingCount(resourceBookingDto.getBookingCount() + 1);
        String appointNum = String.format(getResources().getString(AppResources.StringRes.appoint_num),
                resourceBookingDto.getBookingCount());
        appAppointNum.setText(appointNum);
    }
}
