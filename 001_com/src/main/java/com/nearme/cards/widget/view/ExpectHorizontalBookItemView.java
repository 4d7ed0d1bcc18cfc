/*
 * A variant of HorizontalBookItemView that shows the resource's short description in place of the
 * appointment count and adds no joined-people count. When bookingStatus is 1, the date line shows
 * the beta type description in the theme colour. For any other status, the parent's date text is
 * drawn in orange.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.cdo.card.domain.dto.ResourceBookingDto;
import com.nearme.card.R;

/**
 * 预约item
 */
public class ExpectHorizontalBookItemView extends HorizontalBookItemView {
    public ExpectHorizontalBookItemView(Context context) {
        super(context);
    }

    public ExpectHorizontalBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addJoinPeopleNum(ResourceBookingDto bookingDto) {
        // no-op
    }

    @Override
    protected void setAppointNum(ResourceBookingDto bookingDto) {
        appAppointNum.setText(bookingDto.getResource().getShortDesc());
    }

    @Override
    protected void setBookDate(ResourceBookingDto bookingDto) {
        if(bookingDto.getBookingStatus() ==1){
            firstDate.setTextColor(getResources().getColor(R.color.main_theme_color));
            firstDate.setText(bookingDto.getBetaTypeDesc());
        }else{
            firstDate.setTextColor(getResources().getColor(R.color.card_orange_text));
            super.setBookDate(bookingDto);
        }
    }
}
