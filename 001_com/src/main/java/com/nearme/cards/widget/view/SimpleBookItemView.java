/*
 * Shows one booking item in one of three layouts, simple, large picture or interest, chosen from a
 * styled attribute when the view is built. initViews inflates the chosen layout, keeps the text
 * views that layout provides, and fetches the shared icon, title and button views. bindData later
 * fills the texts through bindInfo and either hides the button or binds it. Text fields for views
 * the chosen layout lacks stay null, and bindInfo skips them.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.heytap.cdo.card.domain.dto.ResourceBookingDto;
import com.nearme.common.util.AppUtil;
import com.heytap.cdo.common.domain.dto.ResourceDto;
import com.nearme.card.AppResources.ColorRes;
import com.nearme.card.AppResources.IdRes;
import com.nearme.card.AppResources.LayoutIds;
import com.nearme.card.AppResources.StyleableIds;
import com.nearme.cardlib.biz.booking.manager.BookingManager;
import com.nearme.card.util.DateUtils;
import com.nearme.widget.util.NightModeUtil;
import com.nearme.widget.BaseIconImageView;

import platform.stat.sdk.api.event.report.callback.StatTracker;

public class SimpleBookItemView extends BaseBookItemView {
    private static final int TYPE_SIMPLE = 1;
    private static final int TYPE_LARGE_PIC = 2;
    private static final int TYPE_INTEREST = 3;

    private TextView typeText;
    private TextView dateText;
    private TextView largeDescText;
    private TextView interestDescText;

    private int bookType;

    public SimpleBookItemView(Context context) {
        super(context);
    }

    public SimpleBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overseas builds hide both the category and the date texts; otherwise both are shown. Only
     * the simple layout calls this.
     */
    private void updateTypeVisibility() {
        if (AppUtil.isOversea()) {
            if (typeText != null) {
                typeText.setVisibility(GONE);
            }
            if (dateText != null) {
                dateText.setVisibility(GONE);
            }
        } else {
            if (typeText != null) {
                typeText.setVisibility(VISIBLE);
            }
            if (dateText != null) {
                dateText.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * subjectResourceDto must be non-null, and a null resource means nothing is bound; a type of 1
     * hides the button, while any other value binds it with the listener and stat tracker.
     */
    public void bindData(ResourceBookingDto subjectResourceDto, BookingManager bindListener, StatTracker statContext, int type) {
        ResourceDto resourceDto = subjectResourceDto.getResource();
        if (resourceDto != null) {
            bindInfo(subjectResourceDto, resourceDto);
            if (type == 1) {
                hideButton(subjectResourceDto, bindListener);
            } else {
                bindButtonData(subjectResourceDto, resourceDto, bindListener, statContext);
            }
        }
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        this.mContext = context;
        TypedArray typedArray = null;
        // Without attributes, or without this attribute set, the simple layout is used; unknown
        // type values also fall through to it through the default case.
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(
                    attrs, StyleableIds.SimpleBookItemView, 0, 0);
            bookType = typedArray.getInt(StyleableIds.SimpleBookItemView_simple_book_type, TYPE_SIMPLE);
            typedArray.recycle();
        } else {
            bookType = TYPE_SIMPLE;
        }

        switch (bookType) {
            case TYPE_SIMPLE:
            default:
                inflate(context, LayoutIds.layout_book_simple_app_item, this);
                typeText = (TextView) findViewById(IdRes.appoint_type);
                dateText = (TextView) findViewById(IdRes.appoint_date);
                updateTypeVisibility();
                break;
            case TYPE_LARGE_PIC:
                inflate(context, LayoutIds.layout_book_large_pic_app_item, this);
                largeDescText = (TextView) findViewById(IdRes.appoint_desc);
                break;
            case TYPE_INTEREST:
                inflate(context, LayoutIds.layout_interest_app_item, this);
                interestDescText = (TextView) findViewById(IdRes.appoint_desc);
                break;
        }

        appIcon = (BaseIconImageView) findViewById(IdRes.app_icon);
        appTitle = (TextView) findViewById(IdRes.appoint_title);
        bookBtnTxt = (BookColorAnimButton) findViewById(IdRes.appoint_btn);
        btnDownload = (DownloadButtonProgress ) findViewById(IdRes.bt_multifunc);
        // Only the large picture layout turns the title and description white in night mode, and
        // it relies on that layout providing the description view.
        if (NightModeUtil.isNightMode()) {
            if (bookType == TYPE_LARGE_PIC) {
                appTitle.setTextColor(Color.WHITE);
                largeDescText.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * 绑定显示数据
     * @param bookItem
     */
    private void bindInfo(ResourceBookingDto bookItem, ResourceDto resourceDto) {
        // Category name goes to typeText, which only the simple layout provides.
        if (typeText != null) {
            typeText.setText(resourceDto.getCatName());
        }
        if (dateText != null) {
            // A booking status of 1 shows the beta type description in the theme color; any other
            // status shows the online date in orange, falling back to the formatted release time
            // when the online date is empty.
            if (bookItem.getBookingStatus() == 1) {
                dateText.setTextColor(this.getResources().getColor(ColorRes.main_theme_color));
                dateText.setText(bookItem.getBetaTypeDesc());
            } else {
                dateText.setTextColor(this.getResources().getColor(ColorRes.card_orange_text));
                if (!TextUtils.isEmpty(bookItem.getOnlineDate())) {
                    dateText.setText(bookItem.getOnlineDate());
                } else {
                    String date = DateUtils.formatDate(bookItem.getReleaseTime());
                    dateText.setText(date);
                }
            }
        }
        if (largeDescText != null) {
            largeDescText.setText(resourceDto.getShortDesc());
        }
        // The interest layout uses the online date as its description text.
        if (interestDescText != null) {
            interestDescText.setText(bookItem.getOnlineDate());
        }
    }

    /**
     * The empty override means this view adds no joined-people count.
     */
    @Override
    protected void addJoinPeopleNum(ResourceBookingDto bookItem) {

    }
}
