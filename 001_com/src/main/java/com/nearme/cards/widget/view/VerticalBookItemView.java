/*
 * A booking item for vertical cards whose layout variant comes from the vertical_book_type
 * attribute. Default and unknown values inflate the plain vertical layout and show a formatted
 * booking count. addJoinPeopleNum raises that count by one locally. The three top rank variants
 * show a fixed rank number with a rank color. All rank variants show the category name instead of
 * a count. bindData fills the text and passes the rest to bindButtonData in the base class.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.cdo.card.domain.dto.ResourceBookingDto;
import com.nearme.common.util.AppUtil;
import com.heytap.cdo.common.domain.dto.ResourceDto;
import com.nearme.cardkit.R;
import com.nearme.cardlib.biz.booking.manager.BookingManager;
import com.nearme.widget.util.DisplayUtil;
import com.nearme.widget.util.NumberFormatUtil;
import com.nearme.widget.util.ColorUtils;

import platform.stat.sdk.api.event.report.callback.StatTracker;

/**
 * 预约 纵向卡片上的app项布局
 *
 */
public class VerticalBookItemView extends BaseBookItemView {

    private static final int TYPE_DEFAULT = 0;
    // 第一名
    private static final int TYPE_RANK_FIRST = 1;
    // 第二名
    private static final int TYPE_RANK_SECOND = 2;
    // 第三名
    private static final int TYPE_RANK_THIRD = 3;
    private static final int TYPE_RANK_FOURTH = 4;
    private static final int TYPE_RANK_OTHER = 5;

    /**
     * Layout variant read in initViews, and 0 when no attributes are given. Values outside the
     * declared constants fall through to the default branch there.
     */
    private int bookType;

    /**
     * Shows the booking count for non-rank variants and the category name for rank variants; it is
     * hidden when AppUtil.isOversea is true.
     */
    public TextView peopleNumView;
    /**
     * Assigned only for the first, second and third rank variants and left null otherwise, which
     * is why callers check it.
     */
    public TextView rankNumView;

    public VerticalBookItemView(Context context) {
        super(context);
    }

    public VerticalBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addJoinPeopleNum(ResourceBookingDto resourceBookingDto) {
        // Non-rank variants only. The DTO count itself is incremented, so a later bindData with
        // the same DTO shows the new count: for example 99 becomes 100, then goes through
        // NumberFormatUtil.
        if (bookType != TYPE_RANK_FIRST && bookType != TYPE_RANK_SECOND && bookType != TYPE_RANK_THIRD && bookType != TYPE_RANK_FOURTH && bookType != TYPE_RANK_OTHER) {
            resourceBookingDto.setBookingCount(resourceBookingDto.getBookingCount() + 1);
            String peopleNum = String.format(this.getResources().getString(R.string.appoint_vertical_num),
                    NumberFormatUtil.formatCount(resourceBookingDto.getBookingCount()));
            peopleNumView.setText(peopleNum);
        }
    }

    @Override
    public void applyCustomTheme(int colorBtnTxtNormal, int colorBtnBgNormal, int textColor) {
        super.applyCustomTheme(colorBtnTxtNormal, colorBtnBgNormal, textColor);
        if (peopleNumView != null) {
            peopleNumView.setTextColor(textColor);
        }
        // Under a custom theme the top three ranks switch from the resource colors set in
        // initViews to fixed ARGB values. Other variants have no rank view.
        if (rankNumView != null) {
            if (bookType == TYPE_RANK_FIRST) {
                rankNumView.setTextColor(0xffff6b72);
            } else if (bookType == TYPE_RANK_SECOND) {
                rankNumView.setTextColor(0xfffcc565);
            } else if (bookType == TYPE_RANK_THIRD) {
                rankNumView.setTextColor(0xffffdd7c);
            }
        }
    }

    public void bindData(ResourceBookingDto dto, BookingManager statContext, StatTracker dissLikeListener) {
        ResourceDto resourceDto = dto.getResource();
        // Without a resource nothing is bound, including the button.
        if (resourceDto == null) {
            return;
        }
        if (bookType != TYPE_RANK_FIRST && bookType != TYPE_RANK_SECOND && bookType != TYPE_RANK_THIRD && bookType != TYPE_RANK_FOURTH && bookType != TYPE_RANK_OTHER) {
            String peopleNum = String.format(this.getResources().getString(R.string.appoint_vertical_num),
                    NumberFormatUtil.formatCount(dto.getBookingCount()));
            peopleNumView.setText(peopleNum);
        } else {
            peopleNumView.setText(resourceDto.getCatName());
        }
        bindButtonData(dto, resourceDto, statContext, dissLikeListener);
    }


    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        mContext = context;
        // Without attributes the default variant is used.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.VerticalBookItemView, 0, 0);
            bookType = array.getInt(R.styleable.VerticalBookItemView_vertical_book_type, 0);
            array.recycle();
        } else {
            bookType = TYPE_DEFAULT;
        }
        switch (bookType) {
            case TYPE_DEFAULT:
                RelativeLayout.inflate(context, R.layout.layout_book_vertical_app_item, this);
                // The default variant uses the four-app bottom margin, while unknown values in the
                // default branch use vertical_app_bottom_margin with the same layout.
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getResources().getDimensionPixelSize( R.dimen.vertical_four_app_bottom_margin));
                break;
            case TYPE_RANK_FIRST:
                RelativeLayout.inflate(context, R.layout.layout_book_rank_with_num_first_app_item, this);
                rankNumView = findViewById(R.id.game_info_number);
                rankNumView.setTextColor(context.getResources().getColor(R.color.rank_first_h));
                rankNumView.setText("1");
                break;
            case TYPE_RANK_SECOND:
                RelativeLayout.inflate(context, R.layout.layout_book_rank_with_num_other_app_item, this);
                rankNumView = findViewById(R.id.game_info_number);
                rankNumView.setTextColor(context.getResources().getColor(R.color.rank_two_color_v));
                rankNumView.setText("2");
                break;
            case TYPE_RANK_THIRD:
                RelativeLayout.inflate(context, R.layout.layout_book_rank_with_num_other_app_item, this);
                rankNumView = findViewById(R.id.game_info_number);
                rankNumView.setTextColor(context.getResources().getColor(R.color.rank_third_color_v));
                rankNumView.setText("3");
                break;
            // The other and fourth variants have no rank number, so rankNumView stays null for
            // them.
            case TYPE_RANK_OTHER:
                RelativeLayout.inflate(context, R.layout.layout_book_rank_other_app_item, this);
                break;
            case TYPE_RANK_FOURTH:
                RelativeLayout.inflate(context, R.layout.layout_book_rank_first_app_item, this);
                break;
            default:
                RelativeLayout.inflate(context, R.layout.layout_book_vertical_app_item, this);
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.vertical_app_bottom_margin));
                break;
        }

        if (rankNumView != null) {
            ColorUtils.applyTextScale(context, rankNumView, 4);
            DisplayUtil.setBoldText(rankNumView.getPaint(), true);
        }

        // Every layout inflated above must provide these ids, because they are looked up after
        // inflation whatever the variant.
        appIcon = findViewById(R.id.app_icon);
        appTitle = findViewById(R.id.appoint_title);
        bookBtnTxt = findViewById(R.id.appoint_btn);
        btnDownload = findViewById(R.id.bt_multifunc);
        peopleNumView = findViewById(R.id.appoint_people_num);
        // Overseas, the title is centered over two lines and the people count is hidden; otherwise
        // it is one line with the count visible.
        if (AppUtil.isOversea()) {
            appTitle.setGravity(Gravity.CENTER);
            appTitle.setLines(2);
            peopleNumView.setVisibility(GONE);
        } else {
            appTitle.setLines(1);
            peopleNumView.setVisibility(VISIBLE);
        }
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void recoverDefaultTheme() {
        super.recoverDefaultTheme();
    }

    @Override
    public void saveDefaultThemeData() {
        super.saveDefaultThemeData();
    }
}
